/*
 * Editor panel for a ButtonController's mapping: an "on" output value from 0 to 127 and a button
 * mode chosen from ButtonController.MODE_NAMES, plus name and MIDI input modules. Each value lives
 * in an Integer property that the constructor binds to its selector. onTargetChanged loads the
 * button's fields into the properties and modules, and dispose writes the properties back to the
 * same button. showOff places the two modules in a row, with the two labelled selectors spread
 * below them over a panel.
 */
package lorviDex.controls.mapping;

import lorviDex.controller.ButtonController;
import lorviDex.controller.Controller;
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
import lorviDex.selectors.RangeSelector;
import lorviDex.selectors.SignalListBase;

public final class ButtonMapping extends AbstractMapping {

    /**
     * Set by onTargetChanged; dispose dereferences it, so a ButtonController must be targeted
     * before disposal.
     */
    private ButtonController currentTarget;

    private final NameOutputModule noteInput;

    private final MidiInputModule pitchInput;

    private final Label onValueSlider;

    private final RangeSelector onValueRange;

    private final BaseProperty<Integer> onValueState;

    private final Label modeSelector;

    private final SignalListBase buttonModeSelector;

    private final BaseProperty<Integer> buttonModeState;

    private final Panel noteOutput;

    public ButtonMapping(final ActivityNavigator activityNavigator) {
        super(activityNavigator);
        noteInput = new NameOutputModule(navigator);
        pitchInput = new MidiInputModule(navigator);
        onValueSlider = new Label(navigator, "Output \"on\" value");
        onValueRange = new RangeSelector(navigator, "Output \"on\" value", 0, 127);
        onValueState = BaseProperty.createValue((Integer) 0);
        modeSelector = new Label(navigator, "Mode");
        buttonModeSelector = new SignalListBase(navigator, "Button mode");
        buttonModeState = BaseProperty.createValue((Integer) 0);
        noteOutput = new Panel(navigator);
        addChild(noteOutput);
        addChild(modeSelector);
        addChild(noteInput);
        addChild(pitchInput);
        addChild(onValueRange);
        addChild(onValueSlider);
        addChild(buttonModeSelector);

        // Both bindings are made once here, so onTargetChanged only needs to update the property
        // values.
        onValueRange.setParameter(onValueState);
        buttonModeSelector.bindParameter(buttonModeState, ButtonController.MODE_NAMES);
    }

    @Override
    public final void onTargetChanged(final Controller controller) {
        // Other controller types leave the current target and shown values unchanged.
        if (!(controller instanceof ButtonController)) {
            return;
        }

        final ButtonController button = currentTarget = ((ButtonController) controller);
        onValueState.setValue(button.outputValue, this);
        noteInput.loadSettings(controller);
        pitchInput.loadSettings(currentTarget);
        buttonModeState.setValue(button.buttonMode, this);
    }

    @Override
    public final void dispose() {
        // The properties are copied back to the button before super.dispose runs.
        currentTarget.outputValue = onValueState.getValue();
        currentTarget.buttonMode = buttonModeState.getValue();

        super.dispose();
    }

    @Override
    public final void showOff() {
        final float groupMargin = Layout.margin;
        // The layout tree is rebuilt on every call: the root holds both modules and then the
        // padded spread of footers overlaid on noteOutput.
        final LinearLayout root = new LinearLayout2(0, Layout.margin);
        root.crossAlign = 1;
        root.addChild(noteInput);
        root.addChild(pitchInput);

        final LinearLayout spacer = new SpreadLayout(0, groupMargin);
        final LinearLayout targetFooter = new LinearLayout2(0, Layout.margin);
        targetFooter.crossAlign = 2;
        // Gives the label a width of two cells, for example 160 when cellWidth is 80.
        onValueSlider.setWidth(Layout.cellWidth * 2f);
        targetFooter.addChild(onValueSlider);
        targetFooter.addChild(onValueRange);

        spacer.addChild(targetFooter.asLayout());

        final LinearLayout buttonModeFooter = new LinearLayout2(0, Layout.margin);
        buttonModeFooter.crossAlign = 2;
        buttonModeFooter.addChild(modeSelector);
        buttonModeFooter.addChild(buttonModeSelector);

        spacer.addChild(buttonModeFooter.asLayout());

        final OverlayLayout noteLayout = new OverlayLayout(new PaddingLayout(spacer.asLayout()).asLayout(),
                noteOutput);

        root.addChild(noteLayout.asLayout());

        root.asLayout().onBounds(x, y, width, height);
    }
}
