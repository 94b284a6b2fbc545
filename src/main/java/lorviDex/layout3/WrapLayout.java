package lorviDex.layout3;

import lorviDex.annotations3.MethodMarker;
import lorviDex.geom.Extent;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;

import java.util.ArrayList;
import java.util.List;

/**
 * WrapLayout — arranges children in rows, like text wrapping: a row is
 * filled until the next child would not fit the width, then a new row
 * starts below it.
 *
 * <h2>SPACING MODES:</h2>
 * 1: leftover row space is spread between the children.
 * 2: leftover row space is spread between and around the children.
 * Otherwise the smallest spacing of all rows is used (or the default
 * spacing for a single row).
 *
 * <h2>CONTRIBUTION:</h2>
 * Children keep their preferred size. The layout fills the width and
 * reports the height of all rows together.
 */
public final class WrapLayout extends BaseLayout {
    private final List<Line> lines = new ArrayList<>();
    private int direction = 0;
    private float minGap = 0;
    private float lineGap = Layout.defaultValue;
    public WrapLayout(int direction) {
        // -1 width makes the layout fill its slot; the height comes from wrapping.
        this.size.width = -1;
        this.direction = direction;
    }
    public WrapLayout() {
        this(0);
    }

    @MethodMarker
    public final void addChild(ScrollableView child) {
        children.add(child);
    }

    @Override
    public final void onBounds(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        // Reset before wrapping so addLine can lower it to the smallest gap of the new rows.
        this.minGap=Float.MAX_VALUE;
        // The rows are built against the given width, so size.height matches this pass.
        wrapTo(width);
        this.height = size.height;

        if(lines.size()==0)return;
        int i = 0;

        Line line = lines.get(0);
        float coef = gapFor(line);
        // place each line below the previous one; mode 2 starts each line after one gap
        float xx = direction == 2 ? left + coef : left;
        int ii = 0;
        for (ScrollableView cc : children) {
            if (ii>= line.count) {
                // A row ends once it holds its count of children; the next row starts one lineGap
                // lower.
                top += line.thickness+ lineGap;
                line = lines.get(++i);
                coef = gapFor(line);
                xx = direction == 2 ? left + coef : left;
                ii =0;
            }
            Extent cs = cc.getPreferredSize();
            cc.onBounds(xx,top,cs.width,cs.height);
            xx +=cs.width+coef;
            ii++;
        }
    }

    public final void wrapTo(float maxWidth) {
        this.size.height = wrapLines(maxWidth);
    }

    private float wrapLines(float maxWidth) {
        lines.clear();

        int itemCount = 0;
        float lineLength = 0;
        float lineThickness = 0;
        float lineOffset = 0;

        for (ScrollableView layout1 : children) {
            Extent e = layout1.getPreferredSize();
            // The thickness is reset when a row starts, so it is the tallest child of this row.
            // A child wider than maxWidth still gets its own row, which then overflows.
            if (itemCount > 0 && (lineLength + e.width) > maxWidth) {
                addLine(new Line(lineLength,lineThickness,itemCount));
                lineOffset += lineThickness + lineGap;
                lineLength = e.width;
                lineThickness = e.height;
                itemCount = 1;
            } else {
                lineLength += e.width;
                lineThickness = Math.max(lineThickness, e.height);
                itemCount++;
            }
        }

        if (lineLength > 0) {
            addLine(new Line(lineLength,lineThickness,itemCount));
            // The last row adds no lineGap after it.
            lineOffset += lineThickness;
        }

        return lineOffset;
    }

    private void addLine(Line line) {
        // Uses the width field, so onBounds must set it before wrapping.
        if (line.count > 1) {
            minGap = Math.min(minGap,line.spacingFor(width,0));
        }
        lines.add(line);
    }

    private float gapFor(Line line) {
        if (direction == 1) {
            return line.spacingFor(width,0);
        } else if (direction == 2) {
            return line.spacingFor(width,2);
        } else {
            if (lines.size() == 1) {
                return Layout.defaultValue;
            } else {
                return minGap;
            }
        }
    }

    @Override
    public final BaseLayout asLayout() {
        return this;
    }

    static final class Line {
        public final float length;
        public final float thickness;
        public final int count;
        Line(float length, float thickness, int count) {
            this.length = length;
            this.thickness = thickness;
            this.count = count;
        }
        public final float spacingFor(float maxLength, int align) {
            // A row with one child divides by zero for align 0; 0/0 gives NaN, and Math.max with
            // NaN returns NaN.
            return Math.max(0,(maxLength-length)/(count-1+align));
        }
    }
}
