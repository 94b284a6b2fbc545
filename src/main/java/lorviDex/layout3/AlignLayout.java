package lorviDex.layout3;

import lorviDex.geom.Extent;
import lorviDex.geom.Rectangle;
import lorviDex.mq.ScrollableView;

/**
 * AlignLayout — a single-child layout that positions its child
 * within the available bounds according to an alignment mode.
 *
 * The child gets its preferred size (as reported by
 * child.getPreferredSize()), limited to the available space, and is then
 * positioned along the chosen edge. A preferred size of -1 fills the
 * available space in that direction.
 *
 * <h2>ALIGN MODES:</h2>
 * 1 left edge, 2 right edge, anything else centred.
 * The child is always centred vertically.
 */
public final class AlignLayout extends BaseLayout {
    private int reserved = 0;

public @interface AlignTag{}


// Positioning mode: 1 left, 2 right, otherwise centre.
    public int alignMode = 0;

// The child layout to position. Must not be null.
    public ScrollableView child;


    public AlignLayout() {}

    public AlignLayout(ScrollableView child) {
        this.child = child;
    }

    @Override
    public final void onBounds(float left, float top, float width, float height) {
        // Get the child's natural size (what it likes to be).
        Extent childSize = this.child.getPreferredSize();
        float childWidth = childSize.width;
        float childHeight = childSize.height;

        // If the child reports -1 in either direction, it means
        // "grow to fill" — give it the full available space.
        if (childWidth == -1)
            childWidth = width;
        if (childHeight == -1)
            childHeight = height;

        // Clamp child size so it doesn't exceed available space.
        childWidth = Math.min(width, childWidth);
        childHeight = Math.min(height, childHeight);

        float childX;
        switch (alignMode) {
        case 1:
            childX = left;
            break;
        case 2:
            // Right-aligned: the child's right edge meets the right edge of the bounds.
            childX = left + width - childWidth;
            break;
        default:
            childX = left + width * 0.5f - childWidth * 0.5f;
        }

        // Vertically center the child.
        float childY = top + height * 0.5f - childHeight * 0.5f;

        this.child.onBounds(childX, childY, childWidth, childHeight);
    }


    @Override
    public final Rectangle getBounds() {
        // Bounds and size come from the child, so this layout never keeps its own.
        return child.getBounds();
    }

    @Override
    public final Extent getPreferredSize() {
        return child.getPreferredSize();
    }

    @Override
    public final BaseLayout asLayout() {
        return this;
    }
}
