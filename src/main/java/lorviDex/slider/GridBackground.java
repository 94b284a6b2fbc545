/*
 * Track drawn behind a slider. showOff computes the inner grid area from the bounds and strokes
 * divisions vertical and divisions horizontal lines across it; draw fills that area and then
 * paints the lines. Sliders read the public insets and inner size to map fractions to positions.
 * It takes no input: hit always returns false and the drag methods do nothing.
 */
package lorviDex.slider;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.shape.PathStroker;
import lorviDex.widget.Component;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public class GridBackground extends Component {
    protected final int divisions;
    /**
     * Colours are read from the theme once, at construction.
     */
    private final float gridColor = theme.shadowColors.left.floatValue();
    private final float backgroundColor = theme.shadowColors.bottom.floatValue();
    public float leftInset, bottomInset, innerWidth, innerHeight;
    protected PolygonRegion gridShape;

    public GridBackground(ActivityNavigator activityNavigator, final int divisions) {
        super(activityNavigator);
        this.divisions = divisions;
    }

    @Override
    public void showOff() {
        final float d = Layout.padding;
        final float m = Layout.unit;
        float lineWidth = Layout.unit;
        float leftInset = m + d;
        this.leftInset = leftInset;
        this.bottomInset = leftInset;
        // Example with width 300, Layout.unit 1 and Layout.padding 4: both insets are 5 and
        // innerWidth is 300 - 2 - 8 = 290; the height loses one more padding.
        float innerWidth = width - (m * 2) - (d * 2);
        float innerHeight = height - (m * 2) - (d * 3);

        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;
        final PathStroker stroker = new PathStroker(divisions << 1, lineWidth);
        // Spacing divides by divisions - 1 so the first and last lines sit on the area's edges;
        // e.g. 9 divisions give 8 gaps.
        final float xDelta = innerWidth / (divisions - 1),
                yDelta = innerHeight / (divisions - 1);
        float x = leftInset, y = bottomInset;
        final float rectoTop = this.innerHeight + bottomInset;
        final float rectoRight = this.leftInset + this.innerWidth;
        for (int i = 0; i < divisions; i++) {
            stroker.moveTo(x, bottomInset);
            stroker.lineTo(x, rectoTop);
            x += xDelta;
        }
        for (int i = 0; i < divisions; i++) {
            stroker.moveTo(this.leftInset, y);
            stroker.lineTo(rectoRight, y);
            y += yDelta;
        }
        gridShape = stroker.toMesh(region);
    }

    @Override
    public void draw(final GroupedSpriteBatch gl, float parentAlpha) {
        gl.setPackedColor(backgroundColor);
        // The background covers only the inner area, while the grid mesh has the insets built into
        // its points, so it is drawn at the component origin.
        gl.drawRegion(region, this.x + leftInset, this.y + bottomInset, innerWidth, innerHeight);
        gl.setPackedColor(gridColor);
        gl.draw(gridShape, this.x, this.y);
    }

    /**
     * Hook for labelled subclasses; the plain grid has no labels.
     */
    public void onStepsChanged(BaseConverter converter) {
    }

    @Override
    public final void moveTo(final float x, final float y) {
    }

    @Override
    public final boolean hit(final float x, final float y, final int pointer) {
        return false;
    }

    @Override
    public final void endDrag(float x, float y) {
    }

    @Override
    public final void dispose() {
    }
}
