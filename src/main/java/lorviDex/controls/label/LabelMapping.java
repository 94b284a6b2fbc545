/*
 * Editor panel for an LcdDisplay's label text. onTargetChanged copies the display's labelTemplate
 * into a string property that backs a multiline text field, and dispose writes the edited text
 * back to the same display. Controllers that are not an LcdDisplay are ignored. showOff places the
 * name output module at the top and a scaffold of caption, panel and text field below it.
 */
package lorviDex.controls.label;

import lorviDex.controller.Controller;
import lorviDex.controls.mapping.AbstractMapping;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.mn.Layout;
import lorviDex.midi3.NameOutputModule;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.surface.LcdDisplay;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.ld.MaxLengthValidator;
import lorviDex.validation.TextValidator;

public final class LabelMapping extends AbstractMapping {

    /**
     * Null until onTargetChanged receives an LcdDisplay; dispose reads it, so such a target must
     * arrive before disposal.
     */
    private LcdDisplay labelTarget;

    private final NameOutputModule labelNoteInput;

    private final Panel labelOutput;

    private final Label labelCaption;

    private final TextInputControl labelText;

    private final Property<String> labelValue;

    public LabelMapping(final ActivityNavigator activityNavigator) {
        super(activityNavigator);
        labelNoteInput = new NameOutputModule(navigator);
        labelOutput = new Panel(navigator);
        labelCaption = new Label(navigator, "Label:");
        labelText = new TextInputControl(navigator, "Label");
        labelValue = BaseProperty.createValue("");
        addChild(labelOutput);
        addChild(labelNoteInput);
        addChild(labelCaption);
        labelText.multiline = true;
        // Input is capped at 30 characters and is also checked by a TextValidator.
        labelText.addValidator(new MaxLengthValidator(30));
        labelText.addValidator(new TextValidator(true));
        addChild(labelText);
        // Binding ties the text field to labelValue, so edits land in the property that dispose
        // copies back.
        labelText.bindTextSource(labelValue);
    }

    @Override
    public final void onTargetChanged(final Controller controller) {
        // Other controller types leave the current target and text unchanged.
        if (!(controller instanceof LcdDisplay)) {
            return;
        }

        labelNoteInput.loadSettings(controller);

        labelTarget = ((LcdDisplay) controller);
        labelValue.setValue(labelTarget.labelTemplate, null);
    }

    @Override
    public final void dispose() {
        super.dispose();

        // Copies the edited text back into the target's template.
        labelTarget.labelTemplate = labelValue.getValue();
    }

    @Override
    public final void showOff() {
        final float x = this.x;
        float y = this.y;
        // With a row height of 40, each control is 32 tall, the scaffold starts 2 margins plus 32
        // below the top, and the scaffold is 32 × 3.3 = 105.6 tall.
        final float controlHeight = Layout.rowHeight * .8f;
        final float groupMargin = Layout.margin;

        labelNoteInput.onBounds(x, y, width, controlHeight);
        y += (groupMargin * 2) + controlHeight;

        final ScaffoldLayout scaffoldLayout = new ScaffoldLayout(labelCaption, labelOutput, labelText);
        scaffoldLayout.asLayout().onBounds(x, y, width, (controlHeight * 3.3f));
    }
}
