/*
 * Implements the batch interface by sending every call to the active SlotBatch. Each SlotBatch
 * belongs to a RenderSlot, and slots are grouped into RenderGroups, so draws are collected per
 * texture and rendered later. forTexture switches to the newest slot of the current group that
 * already uses the texture with an equal scissor, or else takes a fresh slot. pushGroup and
 * popGroup nest groups through a stack of indices, and flushAll renders the groups in index order
 * and then rewinds to group 0. Colour, blend, shader and matrix setters act only on activeBatch,
 * and copyState or copyDrawState carries them into each newly activated slot.
 */
package lorviDex.batch;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch implementation distributing draw calls over groups of sprite batches
 */
public final class GroupedSpriteBatch implements SlotSource {
    /**
     * batch currently in use
     */
    public SlotBatch activeBatch;
    /**
     * active item
     */
    public RenderSlot activeItem;
    /**
     * items in this group
     */
    private final List<RenderGroup> groups = new ArrayList<>(5);
    /**
     * Number of groups in use during the current cycle. Groups in the list beyond this count are
     * kept and reused by newGroup after flushAll resets it to 1.
     */
    private int groupCount = 0;
    /**
     * current active group
     */
    private int groupIndex = -1;
    /**
     * stack of group indices
     */
    private final Array<Integer> indexStack = new Array<>(5);
    /**
     * shader to use
     */
    private final ShaderProgram shader;

    /**
     * Constructor
     */
    public GroupedSpriteBatch() {
        shader = new ShaderProgram(
                "attribute vec4 a_position;\n" +
                        "attribute vec4 a_color;\n" +
                        "attribute vec2 a_texCoord0;\n" +
                        "uniform mat4 u_projTrans;\n" +
                        "varying vec4 v_color;\n" +
                        "varying vec2 v_texCoords;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   v_color = a_color;\n" +
                        "   v_color.a = v_color.a * (255.0/254.0);\n" +
                        "   v_texCoords = a_texCoord0;\n" +
                        "   gl_Position =  u_projTrans * a_position;\n" +
                        "}\n", "#ifdef GL_ES\n" +
                "#define LOWP lowp\n" +
                "precision mediump float;\n" +
                "#else\n" +
                "#define LOWP \n" +
                "#endif\n" +
                "varying LOWP vec4 v_color;\n" +
                "varying vec2 v_texCoords;\n" +
                "uniform sampler2D u_texture;\n" +
                "void main()\n" +
                "{\n" +
                "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n" +
                "}");
        // A shader that fails to compile stops construction, and its compile log is put in the
        // message.
        if (!shader.isCompiled())
            throw new IllegalArgumentException("Error compiling shader: " + shader.getLog());
        // At this point activeBatch is still null, so newGroup copies no state; afterwards group 0
        // is active with a single slot.
        newGroup();
    }

    /**
     * start a new group; return to the previous one using popGroup.
     */
    public final void pushGroup() {
        // The current index is saved so that popGroup can return to it; the new group's index is
        // groupCount.
        indexStack.add(groupIndex);
        newGroup();
    }

    /**
     * push a new group and call b() on its batch
     */
    public final void finish() {
        pushGroup();
        // The freshly pushed group's batch is begun so that it is drawing right away.
        activeBatch.begin();
    }

    /**
     * return to the group that was active before the last pushGroup
     */
    public final void popGroup() {
        // popGroup must follow a pushGroup or finish, because it pops the saved index. It stops
        // the current batch and resumes the last slot used in the restored group.
        activeBatch.drawing = false;
        groupIndex = indexStack.pop();
        RenderGroup group = groups.get(groupIndex);
        activeItem = group.groups.get(group.usedCount - 1);
        activeBatch = activeItem.batch;
    }

    @Override
    public final SlotBatch newSlot() {
        activeBatch.drawing = false;
        // The previous batch is read before obtainItem replaces activeItem, so the new slot
        // inherits its state.
        SlotBatch prevSb = activeItem.batch;
        RenderSlot item = obtainItem();
        item.batch.copyState(prevSb);
        item.batch.begin();
        return item.batch;
    }

    @Override
    public final SlotBatch forTexture(
             Texture texture) {
        //find a batch with this texture
        RenderGroup group = groups.get(groupIndex);
        // Slots are searched from newest to oldest, so the most recently used slot with this
        // texture is reused.
        for (int x = group.usedCount - 1; x >= 0; x--) {
            RenderSlot item = group.groups.get(x);
            SlotBatch sb = item.batch;
            if (sb.lastTexture == texture) {
                SlotBatch prevSb = activeBatch;
                //check if scissor is equivalent
                if (sb.scissor.x != Integer.MIN_VALUE || prevSb.scissor.x != Integer.MIN_VALUE) {
                    if (!(prevSb.scissor.x == sb.scissor.x && prevSb.scissor.y == sb.scissor.y && prevSb.scissor.width == sb.scissor.width && prevSb.scissor.height == sb.scissor.height)) {
                        continue;
                    }
                }
                // The reused batch takes the current colour, blend and matrix state before it
                // becomes active.
                sb.copyState(activeBatch);
                activeItem = item;
                activeBatch = sb;
                return activeBatch;
            }
        }
        //fetch a new batch if no fitting one was found
        SlotBatch prevSb = activeBatch;
        // obtainItem makes the new slot active, while prevSb still holds the old batch whose state
        // is copied into it.
        obtainItem();

        activeBatch.copyState(prevSb);
        activeBatch.begin();
        return activeBatch;
    }

    /**
     * @return the next free item
     */
    public final RenderSlot obtainItem() {
        activeItem = groups.get(groupIndex).obtain();
        activeBatch = activeItem.batch;
        return activeItem;
    }

    /**
     * flush all groups
     */
    public final void flushAll() {
        RenderGroup rg = groups.get(0);
        // The projection matrix of group 0's first batch is applied to every group during this
        // flush.
        Matrix4 proj = rg.first.batch.projectionMatrix;
        rg.flush(proj);
        // Groups are flushed in index order, so a group pushed later renders after, and on top of,
        // the earlier ones.
        for (int x = 1; x < groupCount; x++) {
            groups.get(x).flush(proj);
        }

        // RenderGroup.flush has already reset each group to its first slot, so drawing resumes in
        // group 0's first slot.
        activeItem = rg.first;
        //continue with the first group in the next draw cycle
        activeBatch = activeItem.batch;
        groupIndex = 0;
        groupCount = 1;
    }

    /**
     * add new group with a new batch
     *
     */
    private void newGroup() {
        //create new group
        SlotBatch prevSb = activeBatch;
        RenderGroup group;

        // A group is created only when every existing one is in use; otherwise the next stored
        // group is reused.
        if (groupCount >= groups.size()) {
            group = new RenderGroup(shader, this);
            activeItem = group.obtain();
            groups.add(group);
            groupIndex = groups.size() - 1;
        } else {
            group = groups.get(groupCount);
            groupIndex = groupCount;
            // Setting the count to 1 reclaims all slots past the first; the first slot's batch was
            // reset by the group's last flush.
            group.usedCount = 1;
            activeItem = group.first;
        }
        // Only draw state is copied into the new group's batch, unlike the full copyState used for
        // slots.
        if (prevSb != null)
            activeItem.batch.copyDrawState(prevSb);

        this.activeBatch = activeItem.batch;
        this.groupCount++;
    }

    @Override
    public final void begin() {
        activeBatch.begin();
    }

    @Override
    public final void end() {
        // Ending only clears the drawing flag; nothing is rendered until flushAll.
        activeBatch.drawing = false;
    }

    @Override
    public final void setColor(float r, float g, float b, float a) {
        activeBatch.setColor(r, g, b, a);
    }

    @Override
    public final void setColor(Color color) {
        // The colour's packed bits are written straight into the batch, rather than through its
        // setColor.
        activeBatch.colorPacked = color.toFloatBits();
    }

    @Override
    public final void setPackedColor(float packedColor) {
        activeBatch.colorPacked = packedColor;
    }

    @Override
    public final float getPackedColor() {
        return activeBatch.colorPacked;
    }

    @Override
    public final void draw(PolygonRegion region, float x, float y) {
        activeBatch.draw(region, x, y);
    }

    @Override
    public final void draw(PolygonRegion region, float x, float y, float width, float height) {
        // The region is drawn with origin 0, scale 1 and no rotation.
        activeBatch.draw(region, x, y, 0, 0, width, height, 1, 1, 0);
    }

    public final void drawRegionTransformed(PolygonRegion region, float x,
                                        float y, float originX, float originY, float width,
                                        float height, float scaleX, float scaleY, float rotation) {
        activeBatch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public final void draw(PolygonRegion region, float x,
                           float y, float originX, float originY, float width,
                           float height, float scaleX, float scaleY, float rotation) {
        drawRegionTransformed(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public final void draw(Texture texture, float[] polygonVertices, int verticesOffset, int verticesCount,
                           short[] polygonTriangles, int trianglesOffset, int trianglesCount) {
        // The input uses 5 floats per vertex: x, y, packed colour, u and v. The colour is dropped.
        // For example, verticesCount 20 gives 4 vertices, so xy and uv each hold 8 values.
        float[] xy = new float[verticesCount / 5 * 2];
        float[] uv = new float[xy.length];
        for (int i = 0, k = 0; k < xy.length; i += 5, k += 2) {
            xy[k] = polygonVertices[verticesOffset + i];
            xy[k + 1] = polygonVertices[verticesOffset + i + 1];
            uv[k] = polygonVertices[verticesOffset + i + 3];
            uv[k + 1] = polygonVertices[verticesOffset + i + 4];
        }
        // The requested slice of the triangle indices is copied into its own array, because
        // PolygonRegion takes a whole array.
        short[] tris = new short[trianglesCount];
        System.arraycopy(polygonTriangles, trianglesOffset, tris, 0, trianglesCount);
        PolygonRegion region = new PolygonRegion(new TextureRegion(texture), xy, tris);
        // The given UVs replace the texture coordinates that PolygonRegion computed from the
        // positions.
        System.arraycopy(uv, 0, region.getTextureCoords(), 0, uv.length);
        activeBatch.draw(region, 0, 0, 0, 0, texture.getWidth(), texture.getHeight(), 1, 1, 0);
    }

    @Override
    public final void draw(Texture texture, float x, float y,
                              float width, float height, float u, float v, float u2, float v2) {
        activeBatch.draw(texture, x, y, width, height, u, v, u2, v2);
    }

    @Override
    public final void draw(Texture texture, float[] spriteVertices,
                               int offset, int count) {
        activeBatch.draw(texture, spriteVertices, offset, count);
    }

    public final void drawRegion(TextureRegion region, float x,
                             float y, float width, float height) {
        activeBatch.draw(region, x, y, width, height);
    }

    @Override
    public final void draw(TextureRegion region, float x, float y, float width, float height) {
        drawRegion(region, x, y, width, height);
    }

    @Override
    public final void draw(TextureRegion region,
                                    float x, float y, float originX, float originY, float width,
                                    float height, float scaleX, float scaleY, float rotation) {
        activeBatch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public final void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                           float height, float scaleX, float scaleY, float rotation, boolean clockwise) {
        // The sprite starts with the current packed colour. The quarter turn from rotate90 is
        // applied on top of the free rotation.
        Sprite sprite = sprite(region);
        sprite.setBounds(x, y, width, height);
        sprite.setOrigin(originX, originY);
        sprite.setScale(scaleX, scaleY);
        sprite.setRotation(rotation);
        sprite.rotate90(clockwise);
        // The 20 floats are 4 vertices of 5 values each.
        draw(region.getTexture(), sprite.getVertices(), 0, 20);
    }

    @Override
    public final void draw(TextureRegion region, float width, float height, Affine2 transform) {
        float[] v = new float[20];
        float c = getPackedColor();
        // Corner order is bottom-left, top-left, top-right and bottom-right. Each corner pairs a
        // local position with a UV, and v2 sits on the bottom edge.
        float[][] corners = {{0, 0, region.getU(), region.getV2()}, {0, height, region.getU(), region.getV()},
                {width, height, region.getU2(), region.getV()}, {width, 0, region.getU2(), region.getV2()}};
        for (int i = 0; i < 4; i++) {
            float px = corners[i][0], py = corners[i][1];
            // Each corner goes through the affine transform. For example, with no rotation or
            // scale and a translation of (10, 5), the corner (width, height) lands at (width+10,
            // height+5).
            v[i * 5] = transform.m00 * px + transform.m01 * py + transform.m02;
            v[i * 5 + 1] = transform.m10 * px + transform.m11 * py + transform.m12;
            v[i * 5 + 2] = c;
            v[i * 5 + 3] = corners[i][2];
            v[i * 5 + 4] = corners[i][3];
        }
        draw(region.getTexture(), v, 0, 20);
    }

    @Override
    public final void draw(TextureRegion region, float x, float y) {
        drawRegion(region, x, y, region.getRegionWidth(), region.getRegionHeight());
    }

    @Override
    public final void draw(Texture texture, float x, float y, float originX, float originY, float width, float height,
                           float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
                           boolean flipX, boolean flipY) {
        // The source rectangle becomes a region, and the flips are applied to its UVs before
        // drawing.
        TextureRegion region = new TextureRegion(texture, srcX, srcY, srcWidth, srcHeight);
        region.flip(flipX, flipY);
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public final void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY,
                           int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
        TextureRegion region = new TextureRegion(texture, srcX, srcY, srcWidth, srcHeight);
        region.flip(flipX, flipY);
        drawRegion(region, x, y, width, height);
    }

    @Override
    public final void draw(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
        // The region is drawn at the size of its source rectangle.
        drawRegion(new TextureRegion(texture, srcX, srcY, srcWidth, srcHeight), x, y, srcWidth, srcHeight);
    }

    @Override
    public final void draw(Texture texture, float x, float y) {
        draw(texture, x, y, texture.getWidth(), texture.getHeight());
    }

    @Override
    public final void draw(Texture texture, float x, float y, float width, float height) {
        // v is passed as 1 and v2 as 0, the swap of the usual 0 to 1 range.
        activeBatch.draw(texture, x, y, width, height, 0, 1, 1, 0);
    }

    private Sprite sprite(TextureRegion region) {
        Sprite sprite = new Sprite(region);
        sprite.setPackedColor(getPackedColor());
        return sprite;
    }

    @Override
    public final void flush() {
        activeBatch.flush();
    }

    @Override
    public final void disableBlending() {
        activeBatch.blendingDisabled = true;
    }

    @Override
    public final void enableBlending() {
        activeBatch.blendingDisabled = false;
    }

    @Override
    public final void setBlendFunction(int srcFunc, int dstFunc) {
        // The same factors are used for both colour and alpha.
        setBlendFunctionSeparate(srcFunc, dstFunc, srcFunc, dstFunc);
    }

    @Override
    public final void setBlendFunctionSeparate(int srcFuncColor, int dstFuncColor, int srcFuncAlpha, int dstFuncAlpha) {
        activeBatch.blendSrcFunc = srcFuncColor;
        activeBatch.blendDstFunc = dstFuncColor;
        activeBatch.blendSrcFuncAlpha = srcFuncAlpha;
        activeBatch.blendDstFuncAlpha = dstFuncAlpha;
    }

    @Override
    public final int getBlendSrcFunc() {
        return activeBatch.blendSrcFunc;
    }

    @Override
    public final int getBlendDstFunc() {
        return activeBatch.blendDstFunc;
    }

    @Override
    public final int getBlendSrcFuncAlpha() {
        return activeBatch.blendSrcFuncAlpha;
    }

    @Override
    public final int getBlendDstFuncAlpha() {
        return activeBatch.blendDstFuncAlpha;
    }

    @Override
    public final Matrix4 getProjectionMatrix() {
        return activeBatch.projectionMatrix;
    }

    @Override
    public final Matrix4 getTransformMatrix() {
        return activeBatch.transformMatrix;
    }

    @Override
    public final void setProjectionMatrix(Matrix4 projection) {
        activeBatch.setProjectionMatrix(projection);
    }

    @Override
    public final void setTransformMatrix(Matrix4 transform) {
        activeBatch.setTransform(transform);
    }

    @Override
    public final void setShader(ShaderProgram shader) {
        activeBatch.customShader = shader;
    }

    @Override
    public final ShaderProgram getShader() {
        // When the active batch has no custom shader, the shared shader built in the constructor
        // is reported.
        return activeBatch.customShader != null ? activeBatch.customShader : shader;
    }

    @Override
    public final boolean isBlendingEnabled() {
        return !activeBatch.blendingDisabled;
    }

    @Override
    public final boolean isDrawing() {
        return activeBatch.drawing;
    }

    @Override
    public final Color getColor() {
        return null;
    }

    @Override
    public final void dispose() {
        shader.dispose();
    }
}
