/*
 * Draws a two-stroke chevron centred in the component's bounds. showOff rebuilds the polygon mesh
 * from the current bounds and scale, and draw paints that mesh in one packed colour. Until showOff
 * has run, the mesh is empty, so draw paints nothing. The widget takes no hits and ignores drags.
 */
package lorviDex.widgets;

import lorviDex.mn.Layout;
import lorviDex.shape.MeshBuilder;
import lorviDex.editor.ActivityNavigator;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.widget.Component;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public final class ArrowOverlay extends Component {
    private float color;
    private PolygonRegion mesh;
    private int direction = 0;
    public float scale = 1f;

    public ArrowOverlay(ActivityNavigator navigator, float color) {
        super(navigator);
        this.color = color;
        // Starts with an empty mesh, so a draw before the first showOff paints nothing instead of
        // using a null region.
        mesh = new PolygonRegion(region, new float[0], new short[0]);
    }

    public ArrowOverlay(ActivityNavigator navigator, int direction) {
        this(navigator, 0f);
        // This constructor uses the theme accent colour in place of the zero colour passed on to
        // the other constructor.
        color = theme.accentColor;
        this.direction = direction;
    }

    @Override
    public final void showOff() {
        // The arrow fits a square of the smaller side times scale. For example, width 40, height
        // 20 and scale 1 give size 20 and off 15, with the square centred in the box.
        float size = Math.min(width, height) * scale;
        float off = size * 0.75f;
        float left = x + width * 0.5f - size * 0.5f;
        float top = y + height * 0.5f - size * 0.5f;
        float middle = top + size * 0.5f;
        MeshBuilder builder = new MeshBuilder(2);

        // Two strokes meeting at the vertical middle; the direction picks which side the tip is on
        if (direction == 0) {
            // With direction 0 the two strokes meet at the left edge of the square. Any other
            // value puts the meeting point at left + off.
            builder.addSegment(left + off, top, left, middle, Layout.lineWidth);
            builder.addSegment(left, middle, left + off, top + size, Layout.lineWidth);
        } else {
            builder.addSegment(left, top, left + off, middle, Layout.lineWidth);
            builder.addSegment(left + off, middle, left, top + size, Layout.lineWidth);
        }

        mesh = builder.toMesh(region);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float alpha) {
        if (!visible) return;
        batch.setPackedColor(color);
        // The mesh vertices already hold absolute coordinates taken from x and y, so it is drawn
        // at the origin.
        batch.draw(mesh, 0, 0);
    }

    @Override
    public final boolean hit(float screenX, float screenY, int activatingPointer) {
        return false;
    }

    @Override
    public final void moveTo(float x, float y) {
    }

    @Override
    public final void endDrag(float x, float y) {
    }

    @Override
    public final void dispose() {
    }
}
