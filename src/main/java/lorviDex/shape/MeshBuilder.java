package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Collects straight line segments of a given width and turns them into one solid polygon mesh.
 */
public final class MeshBuilder {
    /** Number of segments added since the last reset. */
    public int count;
    private float[] vertices;

    public MeshBuilder(int segmentCapacity) {
        vertices = new float[Math.max(1, segmentCapacity) * 8];
    }

    /**
     * Adds the segment from (x1, y1) to (x2, y2) as a quad of the given width centred on it.
     */
    public void addSegment(float x1, float y1, float x2, float y2, float width) {
        if ((count + 1) * 8 > vertices.length) {
            float[] grown = new float[vertices.length * 2];
            System.arraycopy(vertices, 0, grown, 0, count * 8);
            vertices = grown;
        }
        float dx = x2 - x1;
        float dy = y2 - y1;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        float nx = 0;
        float ny = 0;
        if (length > 0) {
            nx = -dy / length * width * 0.5f;
            ny = dx / length * width * 0.5f;
        }
        int i = count * 8;
        vertices[i] = x1 + nx;
        vertices[i + 1] = y1 + ny;
        vertices[i + 2] = x2 + nx;
        vertices[i + 3] = y2 + ny;
        vertices[i + 4] = x2 - nx;
        vertices[i + 5] = y2 - ny;
        vertices[i + 6] = x1 - nx;
        vertices[i + 7] = y1 - ny;
        count++;
    }

    /**
     * The segments added so far as a mesh filled with the colour at the centre of the region.
     */
    public PolygonRegion toMesh(TextureRegion region) {
        float[] points = new float[count * 8];
        System.arraycopy(vertices, 0, points, 0, points.length);
        short[] triangles = new short[count * 6];
        for (int s = 0; s < count; s++) {
            int v = s * 4;
            int t = s * 6;
            triangles[t] = (short) v;
            triangles[t + 1] = (short) (v + 1);
            triangles[t + 2] = (short) (v + 2);
            triangles[t + 3] = (short) v;
            triangles[t + 4] = (short) (v + 2);
            triangles[t + 5] = (short) (v + 3);
        }
        return EmptyMesh.solid(region, points, triangles);
    }
}
