package lorviDex.layout3;

import lorviDex.annotations3.MethodMarker;
import lorviDex.annotations3.TargetMarker;
import lorviDex.geom.Extent;
import lorviDex.mq.ScrollableView;

/**
 * StackLayout — places its children one below the other, with no space
 * between them.
 *
 * Every child gets the same size: the largest box with the given
 * width:height ratio that fits the layout's bounds. The block of children
 * is then aligned horizontally and vertically inside the bounds, and the
 * layout's bounds shrink to the area the children cover.
 */
public final class StackLayout extends BaseLayout {
    private float aspectRatio;

    /**
     * @param aspectRatio  The desired width:height ratio of each child.
     *                     e.g. 1.5f for 1.5:1 wide-to-tall proportion.
     */
    public StackLayout(@TargetMarker float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final Extent getPreferredSize() {
        return this.size;
    }

    @MethodMarker
    public final void addChild(ScrollableView child) {
        children.add(child);
    }

    /**
     * Sets the size to the largest box with the aspect ratio that fits
     * within the given width and height.
     *
     * If the bounds are wider than tall, the width is limited first,
     * otherwise the height is; the other dimension follows from the ratio.
     *
     * @param contextWidth   The available width of the context.
     * @param contextHeight  The available height of the context.
     * @return this (for chaining).
     */
    public final BaseLayout fitTo(float contextWidth, float contextHeight) {
        float fitWidth;
        float fitHeight;
        // Wider-than-tall bounds cap the width first, otherwise the height; e.g. bounds 300x200
        // with ratio 1.5 give width min(300, 200*1.5)=300 and height 200.
        if ((contextWidth / contextHeight) > 1) {
            // A zero contextHeight makes the ratio infinite or NaN; a zero aspectRatio divides by
            // zero below.
            fitWidth = Math.min(contextWidth, contextHeight * aspectRatio);
            fitHeight = fitWidth / aspectRatio;
        } else {
            fitHeight = Math.min(contextHeight, contextWidth / aspectRatio);
            fitWidth = fitHeight * aspectRatio;
        }

        size.width = fitWidth;
        size.height = fitHeight;

        return this;
    }

    @Override
    public final void onBounds(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;

        // uses stacking's custom measurement to resolve how much width/height one card will occupy.
        fitTo(width, height);
        final float cardWidth = size.width;
        final float cardHeight = size.height;

        int horizontalAlign = this.horizontalAlign;
        float x = (width * 0.5f) - (cardWidth * 0.5f);
        // Centres the whole block of children, not one card: 3 cards of height 50 in height 200
        // give y = 100 - 75 = 25.
        float y = (height * 0.5f) - (this.children.size() * cardHeight * 0.5f);
        if (horizontalAlign == 1) {
            x = 0;
        } else if (horizontalAlign == 2) {
            x = width - cardWidth;
        }
        int verticalAlign = this.verticalAlign;
        if (verticalAlign == 3) {
            y = 0;
        } else if (verticalAlign == 4) {
            // Bottom-aligns the whole block, so its last card ends on the bottom edge.
            y = height - (this.children.size() * cardHeight);
        }

        // Offsets are relative to the bounds, so the origin is added once here.
        float nextY = top + y;
        float nextX = left + x;
        for (ScrollableView child : children) {
            child.onBounds(nextX, nextY, cardWidth, cardHeight);
            nextY += cardHeight;
        }

        // The bounds shrink to the block the children cover; with no children the height becomes
        // 0.
        this.width = cardWidth;
        this.height = (nextY-(top + y));
        this.top = top + y;
        // Left and top become the aligned corner of the cards, so later reads of the bounds see the
        // block, not the slot.
        this.left = nextX;
    }

    /** Horizontal alignment: 0 centre, 1 left edge, 2 right edge. */
    public int horizontalAlign = 0;

    /** Vertical alignment: 0 centre, 3 top edge, 4 bottom edge. */
    public int verticalAlign = 0;

    @Override
    public final BaseLayout asLayout() {
        return this;
    }
}
