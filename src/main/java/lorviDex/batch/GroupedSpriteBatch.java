package lorviDex.batch;

import lorviDex.graphics.Color;
import lorviDex.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch implementation distributing draw calls over groups of sprite batches
 */
public final class GroupedSpriteBatch implements e, i {
    /**
     * batch currently in use
     */
    public f batch;
    /**
     * active item
     */
    public RenderSlot activeItem;
    /**
     * items in this group
     */
    private final List<RenderGroup> groups = new ArrayList<>(5);
    private int groupCount = 0;
    /**
     * current active group
     */
    private int groupIndex = -1;
    /**
     * stack of group indices
     */
    private final a<Integer> indexStack = new a<>(5);
    /**
     * shader to use
     */
    private final r shader;

    /**
     * Constructor
     */
    public GroupedSpriteBatch() {
        shader = new r(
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
        // Fails early if the shader does not compile, since every batch in every group uses it.
        if (!shader.d)
            throw new IllegalArgumentException("Error compiling shader: " + shader.b());
        // Exactly one group always exists, so groupIndex is valid from construction on.
        newGroup();
    }

    /**
     * start a new group; return to the previous one using popGroup.
     */
    public final void pushGroup() {
        // Saves the current group index so popGroup can return to it.
        indexStack.a(groupIndex);
        newGroup();
    }

    /**
     * push a new group and call b() on its batch
     */
    public final void finish() {
        pushGroup();
        batch.b();
    }

    /**
     * return to the group that was active before the last pushGroup
     */
    public final void popGroup() {
        batch.g = false;
        groupIndex = indexStack.a();
        RenderGroup group = groups.get(groupIndex);
        // Resumes at the most recently obtained slot of the restored group, so later draws stack
        // above earlier ones in that group.
        activeItem = group.groups.get(group.usedCount - 1);
        batch = activeItem.batch;
    }

    @Override
    public final f g() {
        batch.g = false;
        f prevSb = activeItem.batch;
        RenderSlot item = obtainItem();
        // The new slot copies the state of the previous batch before it begins.
        item.batch.a(prevSb);
        item.batch.b();
        return item.batch;
    }

    @Override
    public final f a(
             Texture texture) {
        //find a batch with this texture
        RenderGroup group = groups.get(groupIndex);
        // Searches from the newest slot back so a matching texture is reused as close to the top
        // as possible.
        for (int x = group.usedCount - 1; x >= 0; x--) {
            RenderSlot item = group.groups.get(x);
            f sb = item.batch;
            if (sb.f_2 == texture) {
                f prevSb = batch;
                //check if scissor is equivalent
                if (sb.v.x != Integer.MIN_VALUE || prevSb.v.x != Integer.MIN_VALUE) {
                    // A slot is only reused when both batches have no scissor or the same scissor
                    // rectangle; otherwise clipping would change.
                    if (!(prevSb.v.x == sb.v.x && prevSb.v.y == sb.v.y && prevSb.v.width == sb.v.width && prevSb.v.height == sb.v.height)) {
                        continue;
                    }
                }
                sb.a(batch);
                activeItem = item;
                batch = sb;
                return batch;
            }
        }
        //fetch a new batch if no fitting one was found
        f prevSb = batch;
        obtainItem();

        batch.a(prevSb);
        batch.b();
        return batch;
    }

    /**
     * @return the next free item
     */
    public final RenderSlot obtainItem() {
        activeItem = groups.get(groupIndex).obtain();
        batch = activeItem.batch;
        return activeItem;
    }

    /**
     * flush all groups
     */
    public final void flushAll() {
        RenderGroup rg = groups.get(0);
        // All groups are flushed with the projection of the first slot of group 0.
        Matrix4 proj = rg.first.batch.i;
        rg.flush(proj);
        for (int x = 1; x < groupCount; x++) {
            groups.get(x).flush(proj);
        }

        activeItem = rg.first;
        //continue with the first group in the next draw cycle
        batch = activeItem.batch;
        groupIndex = 0;
        // Only group 0 stays active; groups at higher indices are reused by newGroup in the next
        // frame.
        groupCount = 1;
    }

    /**
     * add new group with a new batch
     *
     */
    private void newGroup() {
        //create new group
        f prevSb = batch;
        RenderGroup group;

        // Creates a group only when none is left over from an earlier frame; otherwise the old
        // group is reset to its first slot.
        if (groupCount >= groups.size()) {
            group = new RenderGroup(shader, this);
            activeItem = group.obtain();
            groups.add(group);
            groupIndex = groups.size() - 1;
        } else {
            group = groups.get(groupCount);
            groupIndex = groupCount;
            group.usedCount = 1;
            activeItem = group.first;
        }
        // Copies state from the batch that was active before, so the new group continues with the
        // same settings.
        if (prevSb != null)
            activeItem.batch.b(prevSb);

        this.batch = activeItem.batch;
        this.groupCount++;
    }

    @Override
    public final void b() {
        batch.b();
    }

    @Override
    public final void c() {
        batch.g = false;
    }

    @Override
    public final void a(float r, float g, float b, float a) {
        batch.a(r, g, b, a);
    }

    @Override
    public final void a(float packedColor) {
        // Stores the packed color directly on the current batch.
        batch.r = packedColor;
    }

    @Override
    public final float e() {
        return batch.r;
    }

    @Override
    public final void a(j region, float x, float y) {
        batch.a(region, x, y);
    }

    @Override
    public final void a(j region, float x,
                                        float y, float originX, float originY, float width,
                                        float height, float scaleX, float scaleY, float rotation) {
        batch.a(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public final void a(Texture texture, float x, float y,
                              float width, float height, float u, float v, float u2, float v2) {
        batch.a(texture, x, y, width, height, u, v, u2, v2);
    }

    @Override
    public final void a(Texture texture, float[] spriteVertices,
                               int offset, int count) {
        batch.a(texture, spriteVertices, offset, count);
    }

    @Override
    public final void a(o region, float x,
                             float y, float width, float height) {
        batch.a(region, x, y, width, height);
    }

    @Override
    public final void a(o region,
                                    float x, float y, float originX, float originY, float width,
                                    float height, float scaleX, float scaleY, float rotation) {
        batch.a(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public final void a() {
        batch.a();
    }

    @Override
    public final Matrix4 f() {
        return batch.h;
    }

    @Override
    public final void a(Matrix4 projection) {
        batch.a(projection);
    }

    @Override
    public final void b(Matrix4 transform) {
        batch.b(transform);
    }

    @Override
    public final Color d() {
        // Always returns null.
        return null;
    }
}
