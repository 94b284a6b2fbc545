package lorviDex.layout3;

import lorviDex.annotations3.TargetMarker;
import lorviDex.geom.Extent;
import lorviDex.geom.Rectangle;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;

/**
 * PaddingLayout — gives padding around a single child.
 *
 * Shrinks the container's bounds by the padding amount, then places the
 * child in that smaller region. The reported size is the child's size
 * plus the padding on all sides.
 *
 * Used in ScaffoldLayout to inset the main content area.
 */
public final class PaddingLayout extends BaseLayout {

    public float leftPadding;
    public float topPadding;
    public float rightPadding;
    public float bottomPadding;

    public ScrollableView child;

    public PaddingLayout() {
        setPadding(Layout.defaultValue);
    }

    public PaddingLayout(ScrollableView child) {
        this();
        this.child = child;
    }

    @TargetMarker
    public final PaddingLayout setPadding(float padding) {
        this.leftPadding = padding;
        this.topPadding = padding;
        this.rightPadding = padding;
        this.bottomPadding = padding;
        return this;
    }

    @TargetMarker
    public final PaddingLayout setHorizontalPadding(float padding) {
        this.leftPadding = padding;
        this.rightPadding = padding;
        return this;
    }

    @Override
    public final void onBounds(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;

        // Lay out the child within the padding.
        final float sx = leftPadding;
        final float sy = topPadding;

        // Padding wider than the bounds gives the child a negative size.
        final float newSizeW = width - sx - rightPadding;
        final float newSizeH = height - sy - bottomPadding;

        child.onBounds(
                left + sx, top + sy,
                newSizeW, newSizeH);
    }

    @Override
    public final Rectangle getBounds() {
        final Rectangle r = this.child.getBounds();
        // Writes to the Rectangle the child returned, so the child's own Rectangle may change too.
        r.x -= leftPadding;
        r.y -= topPadding;
        r.width += leftPadding + rightPadding;
        r.height += topPadding + bottomPadding;
        return r;
    }

    @Override
    public final BaseLayout asLayout() {
        final Extent cr = this.child.getPreferredSize();
        // A fill child stays fill; padding is added only to real sizes.
        if (cr.width == -1) {
            size.width = -1;
        } else {
            size.width = cr.width + leftPadding + rightPadding;
        }
        if (cr.height == -1) {
            size.height = -1;
        } else {
            size.height = cr.height + topPadding + bottomPadding;
        }
        return this;
    }
}
