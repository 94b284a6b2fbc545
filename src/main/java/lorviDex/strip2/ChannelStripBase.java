/*
 * Shared base for a vertical channel strip made of a title checkbox, a channel component, a level
 * scale beside it, two sliders and a background panel. Subclasses supply the channel component and
 * the level scale through createChannel and createDetail. The constructor calls both before any
 * child is added, so they cannot rely on subclass fields set in subclass constructors. Each
 * showOff call builds a fresh layout tree: title on top, channel with the scale on its right in
 * the centre, and sliders in a row at the bottom, all padded and overlaid on the background.
 */
package lorviDex.strip2;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel13.CheckBox;
import lorviDex.chart.LevelScale;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.BaseSlider;
import lorviDex.fader.ScrollableSlider;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LayoutFactory;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.StackLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.panel2.Panel;
import lorviDex.lists.ReorderListener;
import lorviDex.widget.Component;

public abstract class ChannelStripBase<T extends Component & ReorderListener> extends StripBase {
    protected final CheckBox titleLabel;
    protected final BaseSlider primaryKnob;
    protected final BaseSlider secondaryKnob;
    private final Panel background;
    protected final T channel;
    protected final LevelScale detail;

    public ChannelStripBase(ActivityNavigator navigator, int index, MixerBase<?> mixer) {
        super(navigator);
        titleLabel = new CheckBox.LabeledCheckBox(navigator);
        primaryKnob = new ScrollableSlider(navigator);
        secondaryKnob = new ScrollableSlider(navigator);
        background = new Panel(navigator);
        channel = this.createChannel();
        ((ReorderListener) channel).onItemMoved(index);
        detail = this.createDetail(mixer);
        // Children go into the list in this order, with the background first.
        super.addChild(background);
        super.addChild(titleLabel);
        super.addChild(channel);
        super.addChild(primaryKnob);
        super.addChild(secondaryKnob);
        super.addChild(detail);
    }

    /**
     * The click listener is handed to the channel component through onSourceBound.
     */
    @Override
    public final void onClick(ClickListener control) {
        ((ReorderListener) this.channel).onSourceBound(control);
    }

    @Override
    public final void showOff() {
        LayoutFactory factory = this.createLayout();
        factory.processingEnabled = true;
        float padding = Layout.gap;
        // The level scale has a fixed width of 0.6 of Layout.unit.
        float detailWidth = 0.6F * Layout.unit;
        ConstraintLayout rootLayout = factory.createSegment(padding, true);
        rootLayout.horizontalMode = 0;
        rootLayout.verticalMode = 1;
        LinearLayout rail = factory.createRail(2, 0, padding);
        rail.addChild(this.titleLabel);
        rootLayout.setTop(rail.asLayout());
        StackLayout stackLayout = new StackLayout(1.1F);
        // The stack's alignment depends on the factory's scaledRenderingActive flag read after
        // createLayout.
        if (factory.scaledRenderingActive) {
            stackLayout.verticalAlign = 3;
        } else {
            stackLayout.horizontalAlign = 1;
        }

        ConstraintLayout layout2 = new ConstraintLayout(padding);
        layout2.center = this.channel;
        this.detail.setWidth(detailWidth);
        layout2.setRight(detail);
        stackLayout.addChild(layout2);
        rootLayout.center = stackLayout;
        // The two sliders are spaced three gaps apart.
        LinearLayout linearLayout = new LinearLayout2(0, padding * 3.0F);
        linearLayout.addChild(primaryKnob);
        linearLayout.addChild(secondaryKnob);
        rootLayout.setBottom(linearLayout.asLayout());
        (new OverlayLayout(new PaddingLayout(rootLayout.asLayout()).asLayout(), background)).onBounds(x, y, width, height);
    }

    @Override
    public final void draw(GroupedSpriteBatch fontBatch, float parentAlpha) {
        // The background is drawn in both branches, but the children are drawn only while the
        // strip is visible.
        if (!visible) {
            background.draw(fontBatch, parentAlpha);
        } else {
            background.draw(fontBatch, parentAlpha);
            super.draw(fontBatch, parentAlpha);
        }
    }

    /**
     * Called from the base constructor, before the subclass constructor body runs.
     */
    protected abstract T createChannel();

    /**
     * Also called from the base constructor, after createChannel, with the mixer that was passed
     * in.
     */
    protected abstract LevelScale createDetail(MixerBase<?> mixer);
}
