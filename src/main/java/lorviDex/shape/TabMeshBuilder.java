package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds the tab marker: a box whose lower edge narrows to a point.
 */
public final class TabMeshBuilder {

    private TabMeshBuilder() {
    }

    public static PolygonRegion buildTab(TextureRegion region, float x, float y, float width, float height,
                                         int colorIndex) {
        float shoulder = y + height * 0.3f;
        float[] vertices = {
                x, y + height,
                x + width, y + height,
                x + width, shoulder,
                x + width * 0.5f, y,
                x, shoulder
        };
        short[] triangles = {0, 1, 2, 0, 2, 4, 4, 2, 3};
        return EmptyMesh.solid(region, vertices, triangles);
    }
}
