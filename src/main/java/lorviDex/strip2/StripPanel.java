/*
 * Horizontal row of six strips that share the session renderer's mixer. The meter strip is pinned
 * on the right at a fixed width, and the other five share the remaining width by weight. Clicks
 * from the strips come back through onClick and reach the resize listener as the index with a
 * value of 0. The routing strip reports through sendValue instead, which always uses index 4 with
 * the value it was given.
 */
package lorviDex.strip2;

import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LayoutFactory;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mn.ResizeListener;
import lorviDex.widget.SimpleContainer;

public final class StripPanel extends SimpleContainer implements ClickListener {
    private final ResizeListener listener;
    public final StripBase headerStrip;
    public final StripBase inputStrip;
    public final StripBase outputStrip;
    public final StripBase sendStrip;
    public final StripBase routingStrip;
    public final StripBase meterStrip;

    public StripPanel(ActivityNavigator navigator, ResizeListener layoutListener) {
        super(navigator);
        listener = layoutListener;
        MixerBase<?> mixer = session.renderer;
        headerStrip = format.createFooterStrip(navigator);
        // The inputStrip field is built as an OutputStrip and outputStrip as an InputStrip.
        inputStrip = new OutputStrip<>(navigator, mixer);
        outputStrip = new InputStrip<>(navigator, mixer);
        sendStrip = new SendStrip<>(navigator);
        routingStrip = new RoutingStrip(navigator);
        meterStrip = new MeterStrip(navigator, mixer);
        // Each strip gets its click listener before it is added as a child.
        headerStrip.onClick(this);
        inputStrip.onClick(this);
        sendStrip.onClick(this);
        outputStrip.onClick(this);
        StripPanel panel = this;
        // The routing strip gets a lambda instead of this panel, so its clicks go through
        // sendValue.
        routingStrip.onClick(i -> panel.sendValue(i));
        meterStrip.onClick(this);
        this.addChild(headerStrip);
        this.addChild(inputStrip);
        this.addChild(sendStrip);
        this.addChild(outputStrip);
        this.addChild(routingStrip);
        this.addChild(meterStrip);
    }

    private void sendValue(int value) {
        listener.onResize(4, value);
    }

    @Override
    public final void showOff() {
        float size = Layout.gap;
        // The header and meter strips both get this fixed width.
        float meterWidth = Layout.inset + Layout.halfSize * 4.0F;
        ConstraintLayout rootLayout = new ConstraintLayout(0.0F);
        headerStrip.setWidth(meterWidth);
        meterStrip.setWidth(meterWidth);
        LayoutFactory factory = createLayout();
        WeightedLayout weightedLayout = new WeightedLayout(factory.mapIndex(1));
        weightedLayout.spacing = size;
        // The weights add up to 1.18 across five strips, and the send strip gets twice the share
        // of the input, output and routing strips; the header has a weight here as well as a fixed
        // width.
        weightedLayout.addChild(headerStrip, 0.180F);
        weightedLayout.addChild(inputStrip, 0.200F);
        weightedLayout.addChild(sendStrip, 0.400F);
        weightedLayout.addChild(outputStrip, 0.200F);
        weightedLayout.addChild(routingStrip, 0.200F);
        rootLayout.center = weightedLayout.asLayout();
        // The meter strip has no padding except one gap on its left, which separates it from the
        // weighted row.
        PaddingLayout layout2 = (new PaddingLayout(meterStrip)).setPadding(0.0F);
        layout2.leftPadding = size;
        rootLayout.setRight(layout2.asLayout());
        rootLayout.asLayout().onBounds(x, y, width, height);
    }

    @Override
    public final void onClick(int index) {
        listener.onResize(index, 0);
    }
}
