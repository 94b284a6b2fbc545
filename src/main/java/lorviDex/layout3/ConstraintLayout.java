package lorviDex.layout3;

import lorviDex.annotations3.MethodMarker;
import lorviDex.annotations3.TargetMarker;
import lorviDex.geom.Extent;
import lorviDex.geom.Rectangle;
import lorviDex.mq.ScrollableView;

/**
 * ConstraintLayout — a center child with optional top, bottom, left and
 * right children around it, separated by a gap. The side children keep
 * their preferred thickness; the center gets the remaining space.
 */
public class ConstraintLayout extends BaseLayout {

    public @interface SideMode {}

    public @interface CornerMode {}

    public @interface CenterMode {}

    /**
     * 0: top and bottom span the full width, left and right sit between them.
     * 1: left and right span the full height, top and bottom sit between them.
     */
    public int verticalMode = 0;
    /**
     * 1: after the center is laid out, the top, bottom and right thickness
     * follow the center's actual bounds.
     */
    public int horizontalMode = 0;
    /**
     * 1: if the center does not fit and only a left child is set, the left
     * child takes the full width.
     */
    private int spanMode = 0;

    /**
     * Reads the size along one axis, so sums of sides can be worked out around the center child.
     */
    interface CoordFunction { float getCoord(Extent e); }
    private float gap;

    // The center child and the children on each side.
    public ScrollableView center;
    private ScrollableView topChild;
    private ScrollableView leftChild;
    private ScrollableView rightChild;
    private ScrollableView bottomChild;

    public ConstraintLayout(@TargetMarker float gap) {
        this.gap = gap;
        // -1 in both directions makes this layout fill its slot until a measure call sets real
        // sizes.
        size.width = -1;
        size.height = -1;
    }

    @MethodMarker
    public void setRight(ScrollableView child) {
        this.rightChild = child;
    }

    @MethodMarker
    public void setLeft(ScrollableView child) {
        this.leftChild = child;
    }

    @MethodMarker
    public void setTop(ScrollableView child) {
        this.topChild = child;
    }

    @MethodMarker
    public void setBottom(ScrollableView child) {
        this.bottomChild = child;
    }

    private static float heightOf(Extent e) { return e.height; }

    public final void measureHeight() {
        // Vertically, top and bottom add up with the center, and left and right only widen the
        // result.
        this.size.height = resolveSpan(0, e -> heightOf(e));
    }

    private static float widthOf(Extent e) { return e.width; }

    public final void measureWidth() {
        this.size.width = resolveSpan(1, e -> widthOf(e));
    }

    // Measures along a dimension (1 horizontal, otherwise vertical): the children
    // in line with the center are summed, the ones across it only widen the result.
    private float resolveSpan(int dimension, CoordFunction getSize) {
        // No gaps are added here, so the measured span is smaller than the span onBounds uses.
        float dim = 0;

        final boolean horizontal = dimension == 1;

        ScrollableView inLineStart;
        ScrollableView inLineEnd;
        ScrollableView acrossStart;
        ScrollableView acrossEnd;

        if (horizontal) {
            inLineStart = leftChild;
            inLineEnd = rightChild;
            acrossStart = topChild;
            acrossEnd = bottomChild;
        } else {
            inLineStart = topChild;
            inLineEnd = bottomChild;
            acrossStart = leftChild;
            acrossEnd = rightChild;
        }

        if (inLineStart != null) {
            dim += getSize.getCoord(inLineStart.getPreferredSize());
        }

        if (inLineEnd != null) {
            dim += getSize.getCoord(inLineEnd.getPreferredSize());
        }

        if (center != null) {
            dim += getSize.getCoord(center.getPreferredSize());
        }

        if (acrossStart != null) {
            // Across-axis children do not add; they only raise the result when thicker than the
            // summed line.
            dim = Math.max(dim, getSize.getCoord(acrossStart.getPreferredSize()));
        }

        if (acrossEnd != null) {
            dim = Math.max(dim, getSize.getCoord(acrossEnd.getPreferredSize()));
        }

        return dim;
    }

    @Override
    public final void onBounds(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;

        ScrollableView topView = this.topChild;
        float centerHeight;
        float centerTop;
        float topHeight;
        float sideTop;
        float sideHeight;
        if (topView != null) {
            topHeight = topView.getPreferredSize().height;
            // The center starts below the top child and one gap; a bottom child reduces it further
            // below.
            centerHeight = height - (topHeight + gap);
            centerTop = topHeight + gap + top;
            // Mode 0 keeps the side children below the top bar; other modes let them run the full
            // height.
            if (verticalMode == 0) {
                sideHeight = height - (topHeight + gap);
                sideTop = gap + topHeight + top;
            } else {
                sideTop = top;
                sideHeight = height;
            }
        } else {
            sideTop = top;
            centerTop = sideTop;
            centerHeight = height;
            sideHeight = centerHeight;
            topHeight = 0;
        }

        ScrollableView leftView = this.leftChild;
        float leftGap;
        float leftWidth;
        float barLeft;
        float barWidth;
        if (leftView != null) {
            leftGap = gap;
            leftWidth = leftView.getPreferredSize().width;
            // In mode 1 the bars sit between the left and right children, so they lose that width
            // and gap.
            if (verticalMode == 1) {
                barLeft = leftWidth + gap + left;
                barWidth = width - (gap + leftWidth);
            } else {
                barLeft = left;
                barWidth = width;
            }
        } else {
            barLeft = left;
            barWidth = width;
            leftWidth = 0;
            leftGap = 0;
        }

        ScrollableView rightView = this.rightChild;
        float rightWidth;
        float rightGap;
        if (rightView != null) {
            rightGap = gap;
            rightWidth = rightView.getPreferredSize().width;
            if (verticalMode == 1) {
                // The right child's width and gap are subtracted only when the bars sit between
                // the sides.
                barWidth -= gap + rightWidth;
            }
        } else {
            rightWidth = 0;
            rightGap = 0;
        }

        ScrollableView bottomView = this.bottomChild;
        float bottomHeight;
        if (bottomView != null) {
            bottomHeight = bottomView.getPreferredSize().height;
            centerHeight -= bottomHeight + gap;
            if (verticalMode == 0) {
                sideHeight -= gap + bottomHeight;
            }
        } else {
            bottomHeight = 0;
        }

        // The center gets what is left between the sides.
        float centerW = width - leftWidth - rightWidth - leftGap - rightGap;
        // centerW is still negative here, and the center is laid out with that width even when the
        // left child takes over.
        if (centerW < 0 && (spanMode == 1 && leftWidth > 0 && rightWidth == 0)) {
            leftWidth = width;
        }

        ScrollableView centerView = center;
        if (centerView != null) {
            // Laid out before the sides so that mode 1 can read the center's actual bounds.
            centerView.onBounds(left + leftWidth + leftGap, centerTop, centerW, centerHeight);
            if (horizontalMode == 1) {
                Rectangle centerBounds = center.getBounds();
                // Derived from where the center ended up: the space above it minus one gap.
                topHeight = centerBounds.y - top - gap;
                bottomHeight = top + height - centerBounds.y - centerBounds.height - gap;
                // Only the right width is recomputed; the left child keeps its preferred width.
                rightWidth = left + width - centerBounds.x - centerBounds.width - gap;
            }
        }

        if (this.topChild != null) {
            this.topChild.onBounds(barLeft, top, barWidth, topHeight);
        }
        if (this.bottomChild != null) {
            // The bottom bar is anchored to the bottom edge, so its top is height minus its
            // thickness.
            this.bottomChild.onBounds(barLeft, top + height - bottomHeight, barWidth, bottomHeight);
        }
        if (this.leftChild != null) {
            this.leftChild.onBounds(left, sideTop, leftWidth, sideHeight);
        }
        if (this.rightChild != null) {
            this.rightChild.onBounds(left + width - rightWidth, sideTop, rightWidth, sideHeight);
        }
    }

    @Override
    public final BaseLayout asLayout() {
        return this;
    }
}
