/*
 * Editor panel for a RotaryController's increment settings: a mode (Generic, HUI or MCU), a
 * multiplier from 1 to 10, and increment and decrement values from 1 to 127, plus name and MIDI
 * input modules. Each setting is held in an Integer property and shown by a selector.
 * onTargetChanged loads the controller's fields into the properties and derives the mode index
 * from the invert and supportsMultipleSteps flags. dispose maps the index back to those flags and
 * writes every value to the controller. The panel listens to the mode property and hides the
 * multiplier, increment and decrement rows unless the mode is Generic.
 */
package lorviDex.controls.mapping;

import lorviDex.controller.Controller;
import lorviDex.controller.RotaryController;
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
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selectors.RangeSelector;
import lorviDex.selectors.SignalListBase;

public final class IncrementMapping extends AbstractMapping implements ChangeListener {

    /**
     * Set by onTargetChanged; dispose dereferences it, so a RotaryController must be targeted
     * before disposal.
     */
    private RotaryController incrementTarget;

    private final NameOutputModule incNoteInput;

    private final MidiInputModule incPitchInput;

    private final SignalListBase incModeState;

    private final Label incModeSelector;

    private final Property<Integer> incModeValue;

    private final Panel incOutput;

    private final BaseProperty<Integer> multiplierValue;

    private final Label multiplierLabel;

    private final RangeSelector multiplierSelector;

    private final BaseProperty<Integer> incValueValue;

    private final Label incValueLabel;

    private final RangeSelector incValueSelector;

    private final BaseProperty<Integer> decValueValue;

    private final Label decValueLabel;

    private final RangeSelector decValueSelector;

    /**
     * Called for changes of incModeValue, which the constructor registers; data is read as the new
     * mode index.
     */
    @Override
    public final void dataChanged(final Object data, final Object source, final Object origin) {
        // Index 0 (Generic) shows the six widgets, and 1 or 2 hides them; choosing HUI, for
        // example, hides the multiplier, increment and decrement rows.
        final boolean show = ((Integer) data) == 0;
        multiplierLabel.setVisible(show);
        multiplierSelector.setVisible(show);
        incValueLabel.setVisible(show);
        incValueSelector.setVisible(show);
        decValueLabel.setVisible(show);
        decValueSelector.setVisible(show);
    }

    public IncrementMapping(final ActivityNavigator activityNavigator) {
        super(activityNavigator);
        incNoteInput = new NameOutputModule(navigator);
        incPitchInput = new MidiInputModule(navigator);
        incModeState = new SignalListBase(navigator, "Mode");
        incModeSelector = new Label(navigator, "Mode");
        incModeValue = BaseProperty.createValue(0);
        incOutput = new Panel(navigator);
        // The multiplier, increment and decrement values all start at 1, the lowest value each
        // selector allows.
        multiplierValue = BaseProperty.createValue(1);
        multiplierLabel = new Label(navigator, "Multiplier");
        multiplierSelector = new RangeSelector(navigator, "Multiplier", 1, 10);
        incValueValue = BaseProperty.createValue(1);
        incValueLabel = new Label(navigator, "Inc value");
        incValueSelector = new RangeSelector(navigator, "Increment value", 1, 127);
        decValueValue = BaseProperty.createValue(1);
        decValueLabel = new Label(navigator, "Dec value");
        decValueSelector = new RangeSelector(navigator, "Decrement value", 1, 127);
        addChild(incOutput);
        addChild(incModeState);
        addChild(multiplierLabel);
        addChild(multiplierSelector);
        addChild(incNoteInput);
        addChild(incPitchInput);
        addChild(incModeSelector);
        addChild(incValueSelector);
        addChild(incValueLabel);
        addChild(decValueSelector);
        addChild(decValueLabel);

        // Registering here ties the visibility of the rows to the mode property.
        incModeValue.addListener(this);
    }

    @Override
    public final void onTargetChanged(final Controller controller) {
        if (!(controller instanceof RotaryController)) {
            return;
        }

        incrementTarget = ((RotaryController) controller);
        incNoteInput.loadSettings(controller);
        incPitchInput.loadSettings(incrementTarget);
        // Each property is filled from the controller before its selector is attached, and the
        // selectors are attached again for every new target.
        multiplierValue.setValue(incrementTarget.multiplier, this);
        multiplierSelector.setParameter(multiplierValue);
        decValueValue.setValue(incrementTarget.decrementValue, this);
        decValueSelector.setParameter(decValueValue);
        incValueValue.setValue(incrementTarget.incrementValue, this);
        incValueSelector.setParameter(incValueValue);
        // Mode index: 0 = Generic, 1 = HUI, 2 = MCU
        incModeValue.setValue(incrementTarget.invert && incrementTarget.supportsMultipleSteps ? 2 :
                !incrementTarget.invert && incrementTarget.supportsMultipleSteps ? 1 : 0,
                this);
        // Trace of the mapping above: multiple steps with invert gives 2, multiple steps without
        // invert gives 1, and no multiple steps gives 0 even when invert is true. The names are
        // listed in that index order.
        incModeState.bindParameter(incModeValue, new String[]{"Generic",
                "HUI",
                "MCU"});
    }

    @Override
    public final void dispose() {
        // Modes 1 and 2 both set supportsMultipleSteps and differ only in invert. default covers 0
        // and any other index and clears both flags, so a target loaded with invert true but no
        // multiple steps comes back with invert false.
        switch (incModeValue.getValue()) {
            case 1: {
                incrementTarget.invert = false;
                incrementTarget.supportsMultipleSteps = true;
            }
            break;

            case 2: {
                incrementTarget.invert = true;
                incrementTarget.supportsMultipleSteps = true;
            }
            break;

            default: {
                incrementTarget.invert = false;
                incrementTarget.supportsMultipleSteps = false;
            }
        }

        // The three values are copied back whatever the mode, even while their rows are hidden.
        incrementTarget.multiplier = multiplierValue.getValue();
        incrementTarget.incrementValue = incValueValue.getValue();
        incrementTarget.decrementValue = decValueValue.getValue();

        super.dispose();
    }

    @Override
    public final void showOff() {
        final float groupMargin = Layout.margin;
        final LinearLayout root = new LinearLayout2(0, groupMargin);
        root.crossAlign = 1;
        root.addChild(incNoteInput);
        root.addChild(incPitchInput);

        final LinearLayout spacer = new SpreadLayout(0, groupMargin);
        // Each footer puts a label and its selector side by side with no gap, and the spread
        // layout separates the four footers by groupMargin.
        final LinearLayout incModeFooter = new LinearLayout2(0, 0f);
        incModeFooter.addChild(incModeSelector);
        incModeFooter.addChild(incModeState);

        spacer.addChild(incModeFooter.asLayout());

        final LinearLayout multiplierFooter = new LinearLayout2(0, 0f);
        multiplierFooter.addChild(multiplierLabel);
        multiplierFooter.addChild(multiplierSelector);

        spacer.addChild(multiplierFooter.asLayout());

        final LinearLayout incValueFooter = new LinearLayout2(0, 0f);
        incValueFooter.addChild(incValueLabel);
        incValueFooter.addChild(incValueSelector);

        spacer.addChild(incValueFooter.asLayout());

        final LinearLayout decValueFooter = new LinearLayout2(0, 0f);
        decValueFooter.addChild(decValueLabel);
        decValueFooter.addChild(decValueSelector);

        spacer.addChild(decValueFooter.asLayout());

        final OverlayLayout noteLayout = new OverlayLayout(new PaddingLayout(spacer.asLayout()).asLayout(),
                incOutput);
        root.addChild(noteLayout.asLayout());

        root.asLayout().onBounds(x, y, width, height);
    }
}
