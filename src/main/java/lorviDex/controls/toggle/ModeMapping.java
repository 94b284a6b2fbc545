/*
 * Compact editor for a ButtonController's mode alone. An Integer property, bound once in the
 * constructor to an unnamed list of ButtonController.MODE_NAMES, is loaded from the button in
 * onTargetChanged and written back to its buttonMode in dispose. showOff places the label, panel
 * and list in one scaffold that fills the panel's bounds.
 */
package lorviDex.controls.toggle;

import lorviDex.controller.ButtonController;
import lorviDex.controller.Controller;
import lorviDex.controls.mapping.AbstractMapping;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.selectors.SignalListBase;

public final class ModeMapping extends AbstractMapping {

    /**
     * Set by onTargetChanged; dispose dereferences it, so a ButtonController must be targeted
     * before disposal.
     */
    private ButtonController modeTarget;

    private final Label modeSelector;

    private final SignalListBase modeState;

    private final Panel modeOutput;

    private final BaseProperty<Integer> modeValue;

    public ModeMapping(final ActivityNavigator activityNavigator) {
        super(activityNavigator);
        modeSelector = new Label(navigator, "Mode");
        modeState = new SignalListBase(navigator);
        modeOutput = new Panel(navigator);
        modeValue = BaseProperty.createValue(0);

        addChild(modeOutput);
        addChild(modeSelector);
        addChild(modeState);

        modeState.bindParameter(modeValue, ButtonController.MODE_NAMES);
    }

    @Override
    public final void onTargetChanged(final Controller controller) {
        // Targets that are not buttons are ignored, and any earlier target is kept.
        if (!(controller instanceof ButtonController)) {
            return;
        }

        final ButtonController button = modeTarget = ((ButtonController) controller);
        modeValue.setValue(button.buttonMode, this);
    }

    @Override
    public final void dispose() {
        // The mode is written back to the button before super.dispose runs.
        modeTarget.buttonMode = modeValue.getValue();

        super.dispose();
    }

    @Override
    public final void showOff() {
        final ScaffoldLayout root = new ScaffoldLayout(modeSelector, modeOutput, modeState);
        root.asLayout().onBounds(this.x, this.y, width, height);
    }
}
