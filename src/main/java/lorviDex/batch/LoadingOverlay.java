/*
 * Draws a translucent black box, and on top of it a status label when RenderState.cacheListener is
 * set. It also samples Stats and the thread pool's queue length into fields.
 */
package lorviDex.batch;

import lorviDex.widget.Component;
import lorviDex.threads.ThreadPools;
import lorviDex.container.ContainerBase;
import lorviDex.graphics.Stats;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;

/**
 * Loading overlay widget
 */
public final class LoadingOverlay extends ContainerBase<Component> {
    private final Label label;
    private int frameCount = 0;
    private Stats.Snapshot timer;
private int queueSize;

    @Override
    public final void onBounds(float x, float y, float w, float h) {
        super.onBounds(x, y, w, h);
        // The label is one line high and placed at the overlay's own x and y.
        label.onBounds(x, y, w, Layout.lineHeight);
    }

    /**
     * Constructor
     * @param root root view
     * @param context context of the widget
     */
    public LoadingOverlay(ActivityNavigator root, Component context) {
        super(root, context);
        label = new Label(root, "", 1);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The snapshot and queue size are refreshed only when frameCount is a multiple of 60.
        if (frameCount % 60 == 0) {
            timer = Stats.snapshot();
            queueSize = ThreadPools.executor().getQueue().size();
        }

        batch.setColor(0.0F, 0.0F, 0.0F, 0.7F);
        // The box is always 200 scaled units by four line heights, whatever the overlay's bounds
        // are.
        batch.drawRegion(region, x,
                y, Layout.scale * 200.0F, Layout.lineHeight * 4.0F);
        if (RenderState.cacheListener != null)
            label.draw(batch, parentAlpha);
    }

}
