package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds rings and arcs as solid meshes; a ring as wide as its radius is a filled disc.
 */
public final class CircleBuilder {
    private static final float DEGREES_PER_STEP = 4f;

    private CircleBuilder() {
    }

    /** Ring around (0, 0) from angle 0 over the given degrees. */
    public static PolygonRegion buildCircle(float radius, float lineWidth, float degrees, TextureRegion region) {
        return buildArc(0, 0, radius, lineWidth, 0, degrees, region, DEGREES_PER_STEP);
    }

    /**
     * Ring piece around (centerX, centerY) between radius - width and radius, from startDegrees
     * over sweepDegrees, with one step every degreesPerStep degrees.
     */
    public static PolygonRegion buildArc(float centerX, float centerY, float radius, float width,
                                         float startDegrees, float sweepDegrees, TextureRegion region,
                                         float degreesPerStep) {
        int steps = Math.max(1, (int) Math.ceil(Math.abs(sweepDegrees) / Math.max(degreesPerStep, 0.1f)));
        float inner = Math.max(0, radius - width);
        float[] vertices = new float[(steps + 1) * 4];
        short[] triangles = new short[steps * 6];
        for (int i = 0; i <= steps; i++) {
            double angle = Math.toRadians(startDegrees + sweepDegrees * i / steps);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            vertices[i * 4] = centerX + cos * radius;
            vertices[i * 4 + 1] = centerY + sin * radius;
            vertices[i * 4 + 2] = centerX + cos * inner;
            vertices[i * 4 + 3] = centerY + sin * inner;
            if (i < steps) {
                int v = i * 2;
                triangles[i * 6] = (short) v;
                triangles[i * 6 + 1] = (short) (v + 1);
                triangles[i * 6 + 2] = (short) (v + 2);
                triangles[i * 6 + 3] = (short) (v + 1);
                triangles[i * 6 + 4] = (short) (v + 3);
                triangles[i * 6 + 5] = (short) (v + 2);
            }
        }
        return EmptyMesh.solid(region, vertices, triangles);
    }
}
