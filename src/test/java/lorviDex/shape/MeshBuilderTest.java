package lorviDex.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

public class MeshBuilderTest {
    private final TextureRegion white = new TextureRegion();

    @Test
    public void segmentBecomesQuadOfGivenWidthAcrossTheLine() {
        MeshBuilder builder = new MeshBuilder(1);
        builder.addSegment(0, 0, 10, 0, 4);
        PolygonRegion mesh = builder.toMesh(white);
        assertArrayEquals(new float[] {0, 2, 10, 2, 10, -2, 0, -2}, mesh.getVertices(), 1e-5f);
        assertArrayEquals(new short[] {0, 1, 2, 0, 2, 3}, mesh.getTriangles());
    }

    @Test
    public void builderGrowsPastItsCapacity() {
        MeshBuilder builder = new MeshBuilder(1);
        for (int i = 0; i < 5; i++) {
            builder.addSegment(i, 0, i, 10, 1);
        }
        assertEquals(5, builder.count);
        assertEquals(30, builder.toMesh(white).getTriangles().length);
    }

    @Test
    public void strokerStartsEmptyAfterEachMesh() {
        PathStroker stroker = new PathStroker(2, 1f);
        stroker.moveTo(0, 0);
        stroker.lineTo(5, 0);
        stroker.lineTo(5, 5);
        assertEquals(16, stroker.toMesh(white).getVertices().length);
        stroker.moveTo(0, 0);
        stroker.curveTo(5, 5, 10, 0);
        float[] curve = stroker.toMesh(white).getVertices();
        assertEquals(80, curve.length);
        assertEquals(10f, (curve[74] + curve[76]) / 2f, 1e-4f);
    }

    @Test
    public void fullRingAsWideAsItsRadiusIsADisc() {
        PolygonRegion disc = CircleBuilder.buildCircle(10, 10, 360, white);
        float[] v = disc.getVertices();
        assertEquals(10f, v[0], 1e-4f);
        assertEquals(0f, v[2], 0f);
        assertEquals(0f, v[3], 0f);
        assertEquals(10f, v[v.length - 4], 1e-4f);
        assertEquals(90 * 6, disc.getTriangles().length);
    }
}
