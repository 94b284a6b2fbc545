package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Strokes a path of straight and curved pieces with a fixed line width.
 */
public class PathStroker {
    private static final int CURVE_STEPS = 10;
    protected final MeshBuilder builder;
    protected final float lineWidth;
    protected float currentX;
    protected float currentY;

    public PathStroker(int pointCount, float lineWidth) {
        builder = new MeshBuilder(pointCount);
        this.lineWidth = lineWidth;
    }

    /** Starts a new piece of the path at (x, y). */
    public void moveTo(float x, float y) {
        currentX = x;
        currentY = y;
    }

    public void lineTo(float x, float y) {
        builder.addSegment(currentX, currentY, x, y, lineWidth);
        currentX = x;
        currentY = y;
    }

    /** Quadratic curve from the current point through the control point to (x, y). */
    public void curveTo(float controlX, float controlY, float x, float y) {
        float startX = currentX;
        float startY = currentY;
        for (int i = 1; i <= CURVE_STEPS; i++) {
            float t = i / (float) CURVE_STEPS;
            float a = (1 - t) * (1 - t);
            float b = 2 * (1 - t) * t;
            float c = t * t;
            lineTo(a * startX + b * controlX + c * x, a * startY + b * controlY + c * y);
        }
    }

    /** The path stroked so far; the path then starts empty again. */
    public PolygonRegion toMesh(TextureRegion region) {
        PolygonRegion mesh = builder.toMesh(region);
        builder.count = 0;
        return mesh;
    }
}
