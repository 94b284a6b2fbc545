package lorviDex.layout3;

import lorviDex.annotations3.TargetMarker;
import lorviDex.geom.Extent;
import lorviDex.mq.ScrollableView;

/**
 * SpreadLayout — a LinearLayout along the horizontal axis: the primary
 * axis is x and the width, the cross axis is y and the height.
 *
 * <h2>CONTRIBUTION:</h2>
 * Reports the children's widths plus spacing as its width and the tallest
 * child as its height; a child reporting -1 in either direction makes the
 * layout report -1 there as well.
 */
public final class SpreadLayout extends LinearLayout {

    public SpreadLayout(@LinearLayout.Axis @TargetMarker int direction, @TargetMarker float gap) {
        super(direction, gap);
    }

    @Override
    public final BaseLayout asLayout() {
        // Measured with the spacing, so the width includes the gaps between children.
        final Measure measure = measureAlong(spacing);

        size.width = measure.length;

        float h = 0;
        for (ScrollableView child : children) {
            Extent e = child.getPreferredSize();
            // One child that fills its height makes the whole layout fill its height.
            if (e.height == -1) {
                h = -1;
                break;
            }
            if (e.height > h) {
                h = e.height;
            }
        }

        size.height = h;
        // The content width always keeps the real sum, even when the reported width is -1.
        contentSize.width = measure.offset;
        contentSize.height = size.height;

        return this;
    }

    @Override
    protected final Measure measureAlong(float spacing) {
        float x = 0,nx=0;
        for (ScrollableView child : children) {
            Extent e = child.getPreferredSize();
            if (e.width == -1) {
                nx = -1;
                // Fill children add no width or spacing, so the sum covers only fixed children.
                continue;
            } else {
                x += e.width + spacing;
            }
        }

        // Removes the spacing after the last child; with no children the result is -spacing.
        x -= spacing;
        Measure measure = new Measure();
        measure.offset = x;
        // Any fill child makes the reported length -1.
        measure.length = nx == -1 ? nx : x;
        return measure;
    }



    @Override
    protected final void placeChild(ScrollableView child, float offset, float y, float length, float h) {
        child.onBounds(offset, y, length, h);
    }

    @Override
    protected final float getStartX() { return left; }

    @Override
    protected final float getStartY() {
        return top;
    }

    @Override
    protected final float getAvailableLength() {
        return width;
    }

    @Override
    protected final float widthOf(Extent e) {
        return e.width;
    }

    @Override
    protected final float getAvailableCross() { return height; }

    @Override
    protected final float heightOf(Extent e) {
        return e.height;
    }
    @Override
    protected final void setPosition(float y, float length, float h) {
        // left is not set here, so the layout keeps the left it got in onBounds.
        top = y;
        width = length;
        height = h;
    }
}
