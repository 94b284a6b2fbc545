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

    public float left2;
    public float top2;
    public float right;
    public float bottom;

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
        this.left2 = padding;
        this.top2 = padding;
        this.right = padding;
        this.bottom = padding;
        return this;
    }

    @TargetMarker
    public final PaddingLayout setHorizontalPadding(float padding) {
        this.left2 = padding;
        this.right = padding;
        return this;
    }

    @Override
    public final void onBounds(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;

        // Lay out the child within the padding.
        final float sx = left2;
        final float sy = top2;

        // Padding wider than the bounds gives the child a negative size.
        final float newSizeW = width - sx - right;
        final float newSizeH = height - sy - bottom;

        child.onBounds(
                left + sx, top + sy,
                newSizeW, newSizeH);
    }

    @Override
    public final Rectangle getLeftEdge() {
        final Rectangle r = this.child.getLeftEdge();
        // Writes to the Rectangle the child returned, so the child's own Rectangle may change too.
        r.x -= left2;
        r.y -= top2;
        r.width += left2 + right;
        r.height += top2 + bottom;
        return r;
    }

    @Override
    public final BaseLayout asLayout() {
        final Extent cr = this.child.getRightEdge();
        // A fill child stays fill; padding is added only to real sizes.
        if (cr.width == -1) {
            size.width = -1;
        } else {
            size.width = cr.width + left2 + right;
        }
        if (cr.height == -1) {
            size.height = -1;
        } else {
            size.height = cr.height + top2 + bottom;
        }
        return this;
    }
}
