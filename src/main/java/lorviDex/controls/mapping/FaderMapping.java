/*
 * Editor panel for a FaderController. The fader mode is shown as a choice between "Motorized"
 * (index 0) and "Non-motorized" (index 1) and held in an Integer property, while name and MIDI
 * input modules load the fader's other settings. onTargetChanged fills the property and modules
 * from the fader, and dispose writes the mode back to it. showOff lays out the modules above a
 * padded mode footer that is overlaid on a panel.
 */
package lorviDex.controls.mapping;

import lorviDex.controller.Controller;
import lorviDex.controller.FaderController;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mn.Layout;
import lorviDex.midi3.MidiInputModule;
import lorviDex.midi3.NameOutputModule;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.selectors.SignalListBase;

public final class FaderMapping extends AbstractMapping {

    /**
     * Null until a FaderController is targeted; dispose checks for that case.
     */
    private FaderController faderTarget;

    private final NameOutputModule faderNoteInput;

    private final MidiInputModule faderPitchInput;

    private final Panel faderOutput;

    private final Label faderModeSelector;

    private final SignalListBase faderModeState;

    private final BaseProperty<Integer> faderModeValue;

    public FaderMapping(final ActivityNavigator activityNavigator) {
        super(activityNavigator);
        faderNoteInput = new NameOutputModule(navigator);
        faderPitchInput = new MidiInputModule(navigator);
        faderOutput = new Panel(navigator);
        faderModeSelector = new Label(navigator, "Fader mode");
        faderModeState = new SignalListBase(navigator, "Fader mode");
        faderModeValue = BaseProperty.createValue(0);
        addChild(faderNoteInput);
        addChild(faderPitchInput);
        addChild(faderOutput);
        addChild(faderModeSelector);
        addChild(faderModeState);
    }

    @Override
    public final void onTargetChanged(final Controller controller) {
        if (!(controller instanceof FaderController)) {
            return;
        }

        faderTarget = ((FaderController) controller);
        // The property gets the fader's mode first, and then the list is bound to it with the two
        // mode names; unlike ButtonMapping, this binding is redone for every new fader target.
        faderModeValue.setValue(faderTarget.faderMode, this);
        faderModeState.bindParameter(faderModeValue, new String[]{"Motorized", "Non-motorized"});
        faderNoteInput.loadSettings(controller);
        faderPitchInput.loadSettings(faderTarget);
    }

    @Override
    public final void dispose() {
        // With no fader targeted there is nothing to write back, so only super.dispose runs.
        if (faderTarget != null) {
            faderTarget.faderMode = faderModeValue.getValue();
        }

        super.dispose();
    }

    @Override
    public final void showOff() {
        final float groupMargin = Layout.margin;
        final LinearLayout root = new LinearLayout2(0, Layout.margin);
        root.crossAlign = 1;
        root.addChild(faderNoteInput);
        root.addChild(faderPitchInput);

        final LinearLayout spacer = new SpreadLayout(0, groupMargin);
        final LinearLayout bottom = new LinearLayout2(0, Layout.margin);
        bottom.crossAlign = 2;
        // Two cell widths for the label, the same width ButtonMapping gives its on-value label.
        faderModeSelector.setWidth(Layout.cellWidth * 2f);
        bottom.addChild(faderModeSelector);
        bottom.addChild(faderModeState);

        spacer.addChild(bottom.asLayout());

        final OverlayLayout noteLayout = new OverlayLayout(new PaddingLayout(spacer.asLayout()).asLayout(),
                faderOutput);

        root.addChild(noteLayout.asLayout());

        root.asLayout().onBounds(x, y, width, height);
    }
}
