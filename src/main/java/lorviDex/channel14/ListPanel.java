/*
 * Draws a background and a set of vertical BaseSliders that share its bounds with equal weight. A
 * highlight strip is drawn across the vertical middle, on top of the sliders. Touch input goes to
 * a TapHandler: hit presses, moveTo drags and endDrag releases. onClick forwards to the listener,
 * if one is set, with index. index is fixed at 0, so the listener receives 0 whatever buttonId
 * arrives.
 */
package lorviDex.channel14;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.BaseSlider;
import lorviDex.view2.Bounds;
import lorviDex.layout3.WeightedLayout;
import lorviDex.touch2.TapHandler;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

public final class ListPanel extends Component implements ClickListener {
    private final TapHandler gestureHandler;
    private final float innerColor;
    private final float outlineColor;
    private final Bounds bounds;
    private final int index;
    public final BaseSlider[] items;
    public ClickListener listener;

    public ListPanel(ActivityNavigator navigator, int buttonCount) {
        super(navigator);
        this.bounds = new Bounds();
        this.outlineColor = theme.highlightColor;
        this.innerColor = theme.shadowColors.bottom;
        // This panel fills both of the first two handler arguments; the third is null.
        this.gestureHandler = new TapHandler(this, this, null);
        this.index = 0;

        // The slider count is fixed here. A buttonCount of zero leaves only the background and the
        // strip to draw.
        this.items = new BaseSlider[buttonCount];
        for (int i = 0; i < this.items.length; i++) {
            BaseSlider slider = new BaseSlider(navigator);
            slider.setVertical(true);
            slider.resetTicks();

            this.items[i] = slider;
        }
    }

    @Override
    public final void showOff() {
        float delta = Layout.handleSize;
        // This is the panel's vertical centre. The strip extends handleSize to each side, so with
        // y=0, height=100 and handleSize=8 it covers 42 to 58.
        float tickSpacing = this.y + this.height * 0.5f;

        this.bounds.x = this.x;
        this.bounds.width = this.width;
        this.bounds.y = tickSpacing - delta;
        this.bounds.height = delta * 2.0f;

        // Each slider has weight 1, so they split the bounds equally.
        WeightedLayout layout = new WeightedLayout(1);

        for (int i = 0; i < this.items.length; i++) {
            layout.addChild(items[i], 1.0f);
        }

        layout.asLayout().onBounds(this.x, this.y, this.width, this.height);
    }

    @Override
    public final void dispose() {
        if (this.items == null) return;

        for (int i = 0; i < this.items.length; i++) {
            this.items[i].dispose();
        }
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        if (!this.visible) return;

        // Draw order is background, then sliders, then the outline-colored strip over them.
        batch.setPackedColor(this.innerColor);
        batch.drawRegion(region, this.x, this.y, this.width, this.height);

        for (int i = 0; i < this.items.length; i++) {
            this.items[i].draw(batch, parentAlpha);
        }

        batch.setPackedColor(this.outlineColor);
        batch.drawRegion(region, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
    }

    @Override
    public final boolean hit(float x, float y, int pointer) {
        // Every hit is accepted wherever it lands, after starting a press.
        this.gestureHandler.press();

        return true;
    }

    @Override
    public final void moveTo(float x, float y) {
        this.gestureHandler.drag(x, y);
    }

    @Override
    public final void endDrag(float x, float y) {
        this.gestureHandler.release();
    }

    @Override
    public final void onClick(int buttonId) {
        // Copied to a local so the null check and the call use the same reference.
        ClickListener listener = this.listener;

        if (listener != null) {
            listener.onClick(this.index);
        }
    }
}
