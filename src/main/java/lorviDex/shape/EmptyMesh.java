package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Meshes drawn in the single colour of a region's centre.
 */
public final class EmptyMesh {

    private EmptyMesh() {
    }

    /** A mesh without vertices, drawn as nothing. */
    public static PolygonRegion empty(TextureRegion region) {
        return new PolygonRegion(region, new float[0], new short[0]);
    }

    static PolygonRegion solid(TextureRegion region, float[] vertices, short[] triangles) {
        PolygonRegion mesh = new PolygonRegion(region, vertices, triangles);
        float u = (region.getU() + region.getU2()) * 0.5f;
        float v = (region.getV() + region.getV2()) * 0.5f;
        float[] coords = mesh.getTextureCoords();
        for (int i = 0; i < coords.length; i += 2) {
            coords[i] = u;
            coords[i + 1] = v;
        }
        return mesh;
    }
}
