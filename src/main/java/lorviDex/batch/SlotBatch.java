package lorviDex.batch;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;

/**
 * Polygon sprite batch of one render slot. It only collects vertices; the render group draws them
 * when the frame is flushed. Draws with another texture or beyond the buffer go to another slot of
 * the parent.
 */
public final class SlotBatch {
    static final int VERTEX_SIZE = 5;
    static final int MAX_VERTICES = 2000;

    public final Mesh mesh;
    public final float[] vertices;
    public final short[] triangles;
    public int vertexIndex;
    public int triangleIndex;
    public Texture lastTexture;
    public boolean drawing;
    public final Matrix4 transformMatrix = new Matrix4();
    public final Matrix4 projectionMatrix = new Matrix4();
    public final Matrix4 combinedMatrix = new Matrix4();
    public boolean blendingDisabled;
    public int blendSrcFunc = GL20.GL_SRC_ALPHA;
    public int blendDstFunc = GL20.GL_ONE_MINUS_SRC_ALPHA;
    public int blendSrcFuncAlpha = GL20.GL_SRC_ALPHA;
    public int blendDstFuncAlpha = GL20.GL_ONE_MINUS_SRC_ALPHA;
    public final ShaderProgram shader;
    public ShaderProgram customShader;
    public float colorPacked = Color.WHITE_FLOAT_BITS;
    public int renderCalls;
    public int totalRenderCalls;
    public int maxTrianglesInBatch;
    /** scissor rectangle, x == Integer.MIN_VALUE for none */
    public final ScissorRect scissor = new ScissorRect();

    private final SlotSource parent;
    private final float[] quad = new float[20];

    public SlotBatch(ShaderProgram shader, SlotSource parent) {
        this.shader = shader;
        this.parent = parent;
        mesh = new Mesh(Mesh.VertexDataType.VertexArray, false, MAX_VERTICES, MAX_VERTICES * 2 * 3,
                new VertexAttribute(VertexAttributes.Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
                new VertexAttribute(VertexAttributes.Usage.ColorPacked, 4, ShaderProgram.COLOR_ATTRIBUTE),
                new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));
        vertices = new float[MAX_VERTICES * VERTEX_SIZE];
        triangles = new short[MAX_VERTICES * 2 * 3];
    }

    /**
     * takes over the drawing state of another batch, its scissor included
     */
    public void copyState(SlotBatch other) {
        copyDrawState(other);
        scissor.set(other.scissor);
    }

    /**
     * takes over colour, blending, shader and matrices of another batch
     */
    public void copyDrawState(SlotBatch other) {
        colorPacked = other.colorPacked;
        blendingDisabled = other.blendingDisabled;
        blendSrcFunc = other.blendSrcFunc;
        blendDstFunc = other.blendDstFunc;
        blendSrcFuncAlpha = other.blendSrcFuncAlpha;
        blendDstFuncAlpha = other.blendDstFuncAlpha;
        customShader = other.customShader;
        projectionMatrix.set(other.projectionMatrix);
        transformMatrix.set(other.transformMatrix);
    }

    /**
     * makes the slot empty and default for reuse
     */
    public void reset() {
        vertexIndex = 0;
        triangleIndex = 0;
        lastTexture = null;
        drawing = false;
        colorPacked = Color.WHITE_FLOAT_BITS;
        customShader = null;
        transformMatrix.idt();
        scissor.x = Integer.MIN_VALUE;
    }

    public void begin() {
        renderCalls = 0;
        drawing = true;
    }

    /**
     * vertices are drawn by the render group at the end of the frame
     */
    public void flush() {
    }

    public void setColor(float r, float g, float b, float a) {
        colorPacked = Color.toFloatBits(r, g, b, a);
    }

    public void setProjectionMatrix(Matrix4 projection) {
        projectionMatrix.set(projection);
    }

    public void setTransform(Matrix4 transform) {
        transformMatrix.set(transform);
    }

    /**
     * @return the batch that takes a draw of the given size with the given texture
     */
    private SlotBatch target(Texture texture, int triangleCount, int vertexFloats) {
        if (lastTexture == null) lastTexture = texture;
        else if (texture != lastTexture) return parent.forTexture(texture).target(texture, triangleCount, vertexFloats);
        if (triangleIndex + triangleCount > triangles.length || vertexIndex + vertexFloats > vertices.length) {
            if (vertexIndex == 0) return this;
            return parent.newSlot().target(texture, triangleCount, vertexFloats);
        }
        return this;
    }

    public void draw(PolygonRegion region, float x, float y) {
        draw(region, x, y, region.getRegion().getRegionWidth(), region.getRegion().getRegionHeight(), 1f, 1f);
    }

    private void draw(PolygonRegion region, float x, float y, float width, float height, float sX, float sY) {
        TextureRegion textureRegion = region.getRegion();
        short[] regionTriangles = region.getTriangles();
        float[] regionVertices = region.getVertices();
        float[] textureCoords = region.getTextureCoords();
        SlotBatch sb = target(textureRegion.getTexture(), regionTriangles.length, regionVertices.length / 2 * VERTEX_SIZE);
        int startVertex = sb.vertexIndex / VERTEX_SIZE;
        for (short t : regionTriangles)
            sb.triangles[sb.triangleIndex++] = (short) (t + startVertex);
        float scaleX = width / textureRegion.getRegionWidth() * sX;
        float scaleY = height / textureRegion.getRegionHeight() * sY;
        for (int i = 0; i < regionVertices.length; i += 2) {
            sb.put(regionVertices[i] * scaleX + x, regionVertices[i + 1] * scaleY + y, textureCoords[i], textureCoords[i + 1]);
        }
    }

    public void draw(PolygonRegion region, float x, float y, float originX, float originY, float width, float height,
                     float scaleX, float scaleY, float rotation) {
        TextureRegion textureRegion = region.getRegion();
        short[] regionTriangles = region.getTriangles();
        float[] regionVertices = region.getVertices();
        float[] textureCoords = region.getTextureCoords();
        SlotBatch sb = target(textureRegion.getTexture(), regionTriangles.length, regionVertices.length / 2 * VERTEX_SIZE);
        int startVertex = sb.vertexIndex / VERTEX_SIZE;
        for (short t : regionTriangles)
            sb.triangles[sb.triangleIndex++] = (short) (t + startVertex);
        float worldOriginX = x + originX;
        float worldOriginY = y + originY;
        float sX = width / textureRegion.getRegionWidth();
        float sY = height / textureRegion.getRegionHeight();
        float cos = MathUtils.cosDeg(rotation);
        float sin = MathUtils.sinDeg(rotation);
        for (int i = 0; i < regionVertices.length; i += 2) {
            float fx = (regionVertices[i] * sX - originX) * scaleX;
            float fy = (regionVertices[i + 1] * sY - originY) * scaleY;
            sb.put(cos * fx - sin * fy + worldOriginX, sin * fx + cos * fy + worldOriginY, textureCoords[i], textureCoords[i + 1]);
        }
    }

    public void draw(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
        SlotBatch sb = target(texture, 6, 20);
        sb.quadTriangles(sb.vertexIndex / VERTEX_SIZE);
        float fx2 = x + width;
        float fy2 = y + height;
        sb.put(x, y, u, v);
        sb.put(x, fy2, u, v2);
        sb.put(fx2, fy2, u2, v2);
        sb.put(fx2, y, u2, v);
    }

    public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
        while (count > 0) {
            int n = Math.min(count, (vertices.length / 20) * 20);
            SlotBatch sb = target(texture, n / 20 * 6, n);
            if (sb.vertexIndex + n > sb.vertices.length) n = (sb.vertices.length - sb.vertexIndex) / 20 * 20;
            int base = sb.vertexIndex / VERTEX_SIZE;
            for (int q = 0; q < n; q += 20, base += 4) sb.quadTriangles(base);
            System.arraycopy(spriteVertices, offset, sb.vertices, sb.vertexIndex, n);
            sb.vertexIndex += n;
            offset += n;
            count -= n;
        }
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
        draw(region.getTexture(), x, y, width, height, region.getU(), region.getV2(), region.getU2(), region.getV());
    }

    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                     float scaleX, float scaleY, float rotation) {
        float worldOriginX = x + originX;
        float worldOriginY = y + originY;
        float fx = -originX * scaleX;
        float fy = -originY * scaleY;
        float fx2 = (width - originX) * scaleX;
        float fy2 = (height - originY) * scaleY;
        float cos = MathUtils.cosDeg(rotation);
        float sin = MathUtils.sinDeg(rotation);
        float[] v = quad;
        float c = colorPacked;
        corner(v, 0, cos * fx - sin * fy + worldOriginX, sin * fx + cos * fy + worldOriginY, c, region.getU(), region.getV2());
        corner(v, 5, cos * fx - sin * fy2 + worldOriginX, sin * fx + cos * fy2 + worldOriginY, c, region.getU(), region.getV());
        corner(v, 10, cos * fx2 - sin * fy2 + worldOriginX, sin * fx2 + cos * fy2 + worldOriginY, c, region.getU2(), region.getV());
        corner(v, 15, cos * fx2 - sin * fy + worldOriginX, sin * fx2 + cos * fy + worldOriginY, c, region.getU2(), region.getV2());
        draw(region.getTexture(), v, 0, 20);
    }

    private static void corner(float[] v, int i, float x, float y, float color, float u, float vv) {
        v[i] = x;
        v[i + 1] = y;
        v[i + 2] = color;
        v[i + 3] = u;
        v[i + 4] = vv;
    }

    private void quadTriangles(int base) {
        short start = (short) base;
        triangles[triangleIndex++] = start;
        triangles[triangleIndex++] = (short) (start + 1);
        triangles[triangleIndex++] = (short) (start + 2);
        triangles[triangleIndex++] = (short) (start + 2);
        triangles[triangleIndex++] = (short) (start + 3);
        triangles[triangleIndex++] = start;
    }

    private void put(float x, float y, float u, float v) {
        vertices[vertexIndex++] = x;
        vertices[vertexIndex++] = y;
        vertices[vertexIndex++] = colorPacked;
        vertices[vertexIndex++] = u;
        vertices[vertexIndex++] = v;
    }
}
