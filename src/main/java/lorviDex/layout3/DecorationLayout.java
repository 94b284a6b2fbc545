package lorviDex.layout3;

import lorviDex.annotations3.MethodMarker;
import lorviDex.annotations3.TargetMarker;
import lorviDex.geom.Rectangle;
import lorviDex.mq.ScrollableView;

import java.util.ArrayList;
import java.util.List;

/**
 * DecorationLayout — positions child layouts as percentage-based
 * decoration elements over a content area.
 *
 * Each decoration child is positioned as a fraction of the content
 * bounds. With xRatio=0.8 and widthRatio=0.2, the child starts at 80%
 * of the way from left to right and spans 20% of the content width.
 * Without content, the layout's own bounds are used.
 *
 * <pre>
 *   xRatio      = left edge position  (0.0 = left of content, 1.0 = right of content)
 *   yRatio      = top edge position   (0.0 = top of content, 1.0 = bottom of content)
 *   widthRatio  = width as fraction of content width
 *   heightRatio = height as fraction of content height
 * </pre>
 *
 * The layout reports -1 in both directions, so it fills its slot.
 */
public final class DecorationLayout extends BaseLayout {
    public static final class Decoration {
        public final ScrollableView child;
        public final float xRatio;
        public final float yRatio;
        public final float widthRatio;
        public final float heightRatio;

        public Decoration(ScrollableView child, float xRatio, float yRatio, float w, float h) {
            this.child = child;
            this.xRatio = xRatio;
            this.yRatio = yRatio;
            this.widthRatio = w;
            this.heightRatio = h;
        }
    }

    private final List<Decoration> decorations = new ArrayList<>();

    public ScrollableView content;

    public DecorationLayout() {
        // -1 in both directions makes this layout fill its slot.
        this.size.width=-1;
        this.size.height=-1;
    }

    @MethodMarker
    public final void addDecoration(ScrollableView child,
            @TargetMarker float xRatio, @TargetMarker float yRatio,
            @TargetMarker float widthRatio, @TargetMarker float heightRatio) {
        decorations.add(new Decoration(child, xRatio, yRatio, widthRatio, heightRatio));
    }

    @Override
    public final void onBounds(float left, float top, float width, float height) {
        Rectangle b;
        if (content != null) {
            content.onBounds(left, top, width, height);
            // Decorations follow the bounds the content actually took, not the slot it was
            // offered.
            b = content.getBounds();
        } else {
            b = new Rectangle(left,top,width,height);
        }

        // Position each decoration as a ratio of the content bounds.
        for (Decoration d : decorations) {
            layoutDecoration(b, d);
        }
    }

    public static void layoutDecoration(Rectangle r, Decoration d) {
        // Ratios are not limited, so values outside 0 to 1 place a decoration outside the content.
        final float l2 = r.x + d.xRatio * r.width;
        final float t2 = r.y + d.yRatio * r.height;
        final float w = d.widthRatio * r.width;
        final float h = d.heightRatio * r.height;
        d.child.onBounds(l2, t2, w, h);
    }

    @Override
    public final BaseLayout asLayout() {
        return this;
    }
}
