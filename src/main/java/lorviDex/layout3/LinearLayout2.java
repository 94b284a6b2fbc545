/*
 * Measures and places the children of a linear layout with the axes exchanged: a child's width is
 * its cross size and its height is its length along the layout. asLayout writes the widest child
 * and the summed heights from measureAlong into size and contentSize. The placement and accessor
 * overrides hand LinearLayout swapped coordinates and extents: x with y, width with height.
 */
package lorviDex.layout3;

import lorviDex.annotations3.TargetMarker;
import lorviDex.geom.Extent;
import lorviDex.mq.ScrollableView;

/**
 * Linear layout variant that swaps the x and y axes when placing its children.
 */
public final class LinearLayout2 extends LinearLayout {

    public LinearLayout2(@Axis @TargetMarker int axis, @TargetMarker float spacing) {
        super(axis, spacing);
    }

    @Override
    public BaseLayout asLayout() {
        // bounds refers to the inherited size object, so the writes below change the layout's own
        // size and not a copy.
        Extent bounds = size;

        // Measure cross axis: largest child, -1 if any child is unbounded
        float maxCross = 0f;
        for (ScrollableView ui : children) {
            Extent e = ui.getPreferredSize();
            if (e.width == -1f) {
                maxCross = -1f;
                break;
            }
            if (e.width > maxCross) maxCross = e.width;
        }
        bounds.width = maxCross;

        // Measure main axis
        LinearLayout.Measure measure = measureAlong(spacing);
        bounds.height = measure.length;
        // contentSize.height takes the summed offset even when the measured length is -1.
        contentSize.width = bounds.width;
        contentSize.height = measure.offset;

        return this;
    }

    @Override
    protected LinearLayout.Measure measureAlong(float spacing) {
        float total = 0f;
        float length = 0;
        for (ScrollableView ui : children) {
            Extent e = ui.getPreferredSize();
            if (e.height == -1f) {
                length = -1f;
            } else {
                total += e.height + spacing;
            }
        }
        // Drops the spacing added after the last counted child; with no children, or only
        // unbounded ones, total ends at -spacing.
        total -= spacing;

        LinearLayout.Measure measure = new LinearLayout.Measure();
        measure.offset = total;
        // Example: heights 10 and 20 with spacing 5 give 15 + 25 - 5 = 35 for both offset and
        // length; add a child reporting -1 and offset stays 35 while length becomes -1.
        measure.length = length == (-1f)? (-1f) : total;
        return measure;
    }

    @Override
    protected void placeChild(ScrollableView child, float x, float y, float w, float h) {
        // Passes y as the child's x and h as its width, and the reverse, so the child is placed
        // with the axes exchanged.
        child.onBounds(y, x, h, w);
    }

    @Override
    protected float getStartX() {
        // Each start coordinate comes from the opposite edge: the x start reads top, and the y
        // start below reads left.
        return top;
    }

    @Override
    protected float getStartY() {
        return left;
    }

    @Override
    protected void setPosition(float left, float top, float h) {
        this.left = left;
        this.width = h;
        height = top;
    }

    /**
     * Available length is the height and available cross is the width; widthOf and heightOf below
     * likewise read the opposite Extent field.
     */
    @Override
    protected float getAvailableLength() {
        return height;
    }

    @Override
    protected float widthOf(Extent e) {
        return e.height;
    }

    @Override
    protected float getAvailableCross() {
        return width;
    }

    @Override
    protected float heightOf(Extent e) {
        return e.width;
    }
}
