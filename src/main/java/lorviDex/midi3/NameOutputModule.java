/*
 * Edits a Controller's name and output mode through a text field and a selector. loadSettings
 * copies both fields into local properties and binds the controls to them. dispose copies the
 * properties back into the same Controller, so loadSettings must run first. createTarget lays the
 * two labelled rows out one above the other over a panel.
 */
package lorviDex.midi3;

import lorviDex.controller.Controller;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.selectors.SignalListBase;
import lorviDex.validation.TextValidator;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

/**
 * Editor for a controller's unique name and output mode.
 */
public final class NameOutputModule extends SimpleContainer {
    private Controller settings;
    private final Label uniqueNameLabel = new Label(navigator, "Unique name:");
    private final TextInputControl nameField = new TextInputControl(navigator, "Name");
    /**
     * Starts null and is filled from settings.name in loadSettings before the text field is bound
     * to it.
     */
    private final BaseProperty<String> uniqueName = BaseProperty.createString(null);
    private final Label outputModeLabel = new Label(navigator, "Output Mode:");
    private final SignalListBase outputModeSelector = new SignalListBase(navigator, "Output mode");
    private final BaseProperty<Integer> outputModeValue = BaseProperty.createValue(0);
    private final Panel panel;

    public NameOutputModule(ActivityNavigator navigator) {
        super(navigator);
        this.panel = new Panel(navigator);
        this.addChild(this.panel);
        this.addChild(this.uniqueNameLabel);
        this.addChild(this.nameField);
        this.addChild(this.outputModeLabel);
        this.addChild(this.outputModeSelector);
        // A TextValidator is attached to the name field once, at construction.
        this.nameField.addValidator(new TextValidator());
    }

    public final void loadSettings(Controller settings) {
        this.settings = settings;
        this.uniqueName.setValue(settings.name, this);
        this.nameField.bindTextSource(this.uniqueName);
        this.outputModeValue.setValue(settings.outputMode, this);
        // The stored output mode is the index of the chosen entry, from 0 to 2.
        this.outputModeSelector.bindParameter(this.outputModeValue, new String[]{"On value change", "On midi event+change", "On note up+change"});
    }

    @Override
    public final void dispose() {
        // Both values are written back before super.dispose runs.
        this.settings.name = this.uniqueName.getValue();
        this.settings.outputMode = this.outputModeValue.getValue();
        super.dispose();
    }

    @Override
    public final ScrollableView createTarget() {
        float spacing = Layout.spacing;
        // Each row gets weight 1.0, so the two rows share the space equally; in each row the label
        // sits on the left and the control takes the center.
        WeightedLayout groups = new WeightedLayout(1);

        ConstraintLayout row1 = new ConstraintLayout(spacing);
        row1.setLeft(this.uniqueNameLabel);
        row1.center = this.nameField;
        groups.addChild(row1.asLayout(), 1.0F);

        ConstraintLayout row2 = new ConstraintLayout(spacing);
        row2.setLeft(this.outputModeLabel);
        row2.center = this.outputModeSelector;
        groups.addChild(row2.asLayout(), 1.0F);

        groups.asLayout();
        groups.spacing = Layout.sectionSpacing;

        return new OverlayLayout(new PaddingLayout(groups).asLayout(), this.panel).asLayout();
    }
}
