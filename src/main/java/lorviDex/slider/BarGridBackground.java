/*
 * Grid track that also labels its lines, with one label per division along the top and one per
 * division in a left column. All labels show values from the converter passed to onStepsChanged.
 * Its showOff replaces the base layout, reserving space for the labels before stroking the same
 * evenly spaced grid, and draw paints the base grid and then the labels.
 */
package lorviDex.slider;

import lorviDex.assets.UiAssets;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.mn.Layout;
import lorviDex.shape.PathStroker;
import lorviDex.util3.Formats;

public final class BarGridBackground extends GridBackground {
    private Label[] upperBars, lowerBars;

    public BarGridBackground(ActivityNavigator activityNavigator, int divisions) {
        super(activityNavigator, divisions);
        // Both arrays hold one label per grid line, so they always have equal length.
        upperBars = new Label[divisions];
        for (int i = 0; i < upperBars.length; i++) {
            upperBars[i] = new Label(activityNavigator, "", 0, 1);
        }
        lowerBars = new Label[divisions];
        for (int i = 0; i < lowerBars.length; i++) {
            lowerBars[i] = new Label(activityNavigator, "", 2, 1);
        }
    }

    @Override
    public final void onStepsChanged(BaseConverter converter) {
        // Labels sample the converter at evenly spaced fractions; e.g. 7 divisions give steps of
        // 1/6 from 0 to 1. Both rows show the same texts.
        final float step = 1f / (divisions - 1);
        for (int i = 0; i < upperBars.length; i++) {
            String text = Formats.formatDecimal(converter.toValue(i * step), 0, true);
            lowerBars[i].setText(text);
            upperBars[i].setText(text);
        }
    }

    @Override
    public final void showOff() {
        final float d = Layout.padding;
        final float m = Layout.unit;
        float lineWidth = Layout.unit;
        final float labelHeight = Layout.rowHeight * 0.25f;
        final float sBlock = UiAssets.sizeSmall * 2;
        // The left inset grows by sBlock to make room for the left label column, and the inner
        // width shrinks by 1.25 sBlock.
        float leftInset = m + d + sBlock;
        this.leftInset = leftInset;
        this.bottomInset = m + d;
        float innerWidth = width - (m * 2) - (d * 2) - sBlock * 1.25F;
        // A label row of 1.1 times labelHeight is taken from the inner height for the top labels.
        float innerHeight = height - (m * 2) - (d * 3) - labelHeight * 1.1F;

        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;
        final PathStroker stroker = new PathStroker(divisions << 1, lineWidth);
        final float xDelta = innerWidth / (divisions - 1),
                yDelta = innerHeight / (divisions - 1);
        float x = leftInset, y = bottomInset;
        // Label cells are innerWidth/divisions wide, a little narrower than the line spacing, and
        // each is centred on its vertical line by shifting half a cell left.
        final float cellWidth = innerWidth / (float) divisions;
        final float rectoTop = this.innerHeight + bottomInset;
        final float rectoRight = this.leftInset + this.innerWidth;
        float spacing = labelHeight * 1.1F;
        final float halfCell = cellWidth * 0.5F;
        for (int i = 0; i < divisions; i++) {
            upperBars[i].onBounds(this.x + x - halfCell, this.y + height - spacing, cellWidth, labelHeight);
            stroker.moveTo(x, bottomInset);
            stroker.lineTo(x, rectoTop);
            x += xDelta;
        }
        spacing = labelHeight * 1.85F;
        for (int i = 0; i < divisions; i++) {
            // Left labels share one x and the sBlock width; their vertical position is counted
            // from the top as height - y, mirrored against the grid line's offset.
            lowerBars[i].onBounds(this.x, this.y + height - y - spacing, sBlock, labelHeight);
            stroker.moveTo(this.leftInset, y);
            stroker.lineTo(rectoRight, y);
            y += yDelta;
        }
        gridShape = stroker.toMesh(region);
    }


    @Override
    public final void draw(final GroupedSpriteBatch gl, float parentAlpha) {
        // Labels are drawn after the grid so they sit on top of it.
        super.draw(gl, parentAlpha);
        for (int i = 0; i < upperBars.length; i++) {
            upperBars[i].draw(gl, parentAlpha);
            lowerBars[i].draw(gl, parentAlpha);
        }
    }

}
