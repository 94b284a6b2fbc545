/*
 * Shows a copy-mix dialog with a source list and a destination list, both labelled from the
 * mixer's labels and each bound to its own integer selection that starts at 0. Pressing Copy only
 * posts a notice through ParamBus and starts no copy. As an ItemCallback, it dismisses the
 * progress dialog when one is set. It reports success by closing itself, and a timeout or an error
 * by posting a notice.
 */
package lorviDex.pastepanel;

import lorviDex.channel13.ValueButton;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.on.SelectableItemList;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.session.ItemCallback;
import lorviDex.ui2.LabelPanel;
import lorviDex.ui2.TitledPanel;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.util3.KeyedValue;

public final class CopyPanel extends TitledPanel implements ItemCallback, ClickListener {
    private LabelPanel progress;
    private final Label sourceField;
    private final Label destField;
    private final ValueButton copyButton;
    private final SelectableItemList sourceList;
    private final SelectableItemList destList;
    private final MixerBase<?> bus;
    private final Property<Integer> sourceIndex;
    private final Property<Integer> destIndex;

    public CopyPanel(ActivityNavigator activityNavigator, MixerBase<?> mixerBase) {
        super(activityNavigator);
        this.sourceField = new Label(navigator, "Source");
        this.destField = new Label(navigator, "Destination");
        this.copyButton = new ValueButton(navigator, "Copy", 1);
        this.sourceIndex = BaseProperty.createValue(0);
        this.destIndex = BaseProperty.createValue(0);
        setTitle("Copy Mix");
        this.bus = mixerBase;
        // The panel is its own click listener, so the Copy button ends in onClick.
        this.copyButton.clickListener = this;
        KeyedValue<String>[] labels = mixerBase.getLabels();
        this.sourceList = new SelectableItemList(activityNavigator);
        this.destList = new SelectableItemList(activityNavigator);
        this.sourceList.setLabels(labels);
        this.destList.setLabels(labels);
        // Each list writes its selection to its own property, and both start at index 0.
        this.sourceList.setSelectionModel(this.sourceIndex);
        this.destList.setSelectionModel(this.destIndex);
        addChild(this.destField);
        addChild(this.sourceField);
        addChild(this.sourceList);
        addChild(this.destList);
        addChild(this.copyButton);
    }

    /**
     * Builds two equal-weight columns, each a label above its list, and places the Copy button
     * below them within the given bounds.
     */
    @Override
    public final void layoutContent(float x, float y, float width, float height) {
        ConstraintLayout constraintLayout = new ConstraintLayout(Layout.gap);
        ConstraintLayout constraintLayout2 = new ConstraintLayout(0.0f);
        constraintLayout2.setTop(this.sourceField);
        constraintLayout2.center = this.sourceList;
        constraintLayout2.asLayout();
        ConstraintLayout constraintLayout3 = new ConstraintLayout(0.0f);
        constraintLayout3.setTop(this.destField);
        constraintLayout3.center = this.destList;
        constraintLayout3.asLayout();
        WeightedLayout weightedLayout = new WeightedLayout(1);
        weightedLayout.addChild(constraintLayout2, 1.0f);
        weightedLayout.addChild(constraintLayout3, 1.0f);
        weightedLayout.asLayout();
        constraintLayout.center = weightedLayout;
        constraintLayout.setBottom(this.copyButton);
        constraintLayout.asLayout();
        constraintLayout.onBounds(x, y, width, height);
    }

    /**
     * Height is 0.9 of the width constraint, so a width of 400 gives a height of 360.
     */
    @Override
    public final float computeHeight(float widthConstraint) {
        return widthConstraint * 0.9f;
    }

    /**
     * On success, the progress dialog, if any, is closed first and then this panel itself.
     */
    @Override
    public final void open() {
        if (this.progress != null) {
            this.progress.dismiss();
        }
        dismiss();
    }

    /**
     * Unlike open, a timeout leaves this panel on screen and only posts a notice.
     */
    @Override
    public final void close() {
        if (this.progress != null) {
            this.progress.dismiss();
        }
        ParamBus.notify("Timeout while copying", 0);
    }

    /**
     * The error text is prefixed with "Error: " before being posted.
     */
    @Override
    public final void setName(String errorMessage) {
        if (this.progress != null) {
            this.progress.dismiss();
        }
        ParamBus.notify(("Error: " + errorMessage), 0);
    }

    /**
     * The button index is ignored, and every click posts the same notice.
     */
    @Override
    public final void onClick(int i) {
        ParamBus.notify("Only available in pro version", 0);
    }
}
