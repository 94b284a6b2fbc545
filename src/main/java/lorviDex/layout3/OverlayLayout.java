package lorviDex.layout3;

import lorviDex.geom.Extent;
import lorviDex.geom.Rectangle;
import lorviDex.mq.ScrollableView;

/**
 * OverlayLayout — stacks two layouts on top of each other.
 *
 * The base is laid out first. Depending on `showOverlay`, the overlay
 * either gets the same bounds as the base was given, or the bounds the
 * base actually took.
 *
 * <h2>CONTRIBUTION:</h2>
 * Sizing is forwarded to the base only. Used within ScaffoldLayout to
 * put the footer on top of the padded main content.
 */
public final class OverlayLayout extends BaseLayout {
// When set, the overlay gets the same bounds as the base; otherwise the base's resulting bounds.
    public boolean showOverlay;

// Layout placed first, under the overlay. Must not be null.
    public ScrollableView base;

// Layout on top of the base. Must not be null.
    public ScrollableView overlay;

    public OverlayLayout() {}

    public OverlayLayout(ScrollableView base, ScrollableView overlay) {
        this.base = base;
        this.overlay = overlay;
    }

    @Override
    public final void onBounds(float left, float top, float width, float height) {
        // First, lay out the base at the full bounds.
        base.onBounds(left, top, width, height);

        if (showOverlay) {
            // The overlay gets the same slot as the base, whatever the base took.
            overlay.onBounds(left, top, width, height);
        } else {
            Rectangle baseBounds = base.getBounds();
            // Read after base layout, so the overlay follows the base's final bounds.
            overlay.onBounds(baseBounds.x, baseBounds.y, baseBounds.width, baseBounds.height);
        }
    }

    @Override
    public final Extent getPreferredSize() {
        // Only the base's size is reported; the overlay never changes this layout's size.
        return base.getPreferredSize();
    }



    @Override
    public final void setHeight(float height) {
        base.setHeight(height);
    }



    @Override
    public final void setWidth(float width) {
        base.setWidth(width);
    }

    @Override
    public final void setSize(float width, float height) {
        base.setSize(width,height);
    }

    @Override
    public final BaseLayout asLayout() {
        return this;
    }
}
