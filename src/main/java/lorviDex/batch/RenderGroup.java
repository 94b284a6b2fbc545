package lorviDex.batch;

import lorviDex.core.Platform;
import lorviDex.graphics.GL20;
import lorviDex.graphics.Mesh;

import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.glutils.g;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rendering group containing multiple batches
 */
final class RenderGroup {
	/** first slot of the group */
	RenderSlot first;
	/** all slots of this group */
	final List<RenderSlot> groups = new ArrayList<>(5);
	/** count of used items in it */
	int usedCount = 0;
	/**
	 * shader for each batch
	 */
	private final r shader;
	/**
	 * target batch
	 */
	private final e batch;

	/**
	 * Constructor
	 *
	 * @param shader the shader
	 * @param batch  the target batch
	 */
	RenderGroup(r shader, e batch) {
		this.shader = shader;
		this.batch = batch;
	}

	/** @return the next free render slot */
	public final RenderSlot obtain() {
		// Reuses a slot left over from an earlier frame; its order becomes its 1-based position,
		// while new slots get the 0-based count.
		if (usedCount < groups.size()) {
			final RenderSlot group = groups.get(usedCount++);
			group.batch.g();
			group.order = usedCount;
			return group;
		}
		//else create new
		final f sb = new f(shader, batch);
		final RenderSlot group = new RenderSlot(sb);
		group.order = usedCount;
		// The very first slot of a group is remembered as first and always ordered 0, so flush can
		// hand it back as the starting slot of the next frame.
		if (groups.size() == 0) {
			first = group;
			group.order = 0;
		}
		groups.add(group);
		usedCount++;
		return group;
	}

	public final void flush(Matrix4 projectionMatrix) {
		// Sorting by order fixes the draw sequence; slots left at Integer.MAX_VALUE by the
		// previous flush sort behind every slot used this frame.
		Collections.sort(groups, new RenderItemComparator(this));
		f lastSb = null;
		for (int x = 0, l = groups.size(); x < l; x++) {
			RenderSlot group = groups.get(x);
			// Marks every slot as unused so that, at the next sort, slots not obtained again stay
			// at the end.
			group.order = Integer.MAX_VALUE;
			// Only the first usedCount slots after sorting hold draws from this frame; the rest
			// are skipped.
			if (x < usedCount) {
				final f sb = group.batch;
				sb.g = false;
				sb.a(projectionMatrix);
				sb.s = 0;
				Platform.gl.glDepthMask(false);
				if (sb.q != null) {
					// The shader is only bound again when it differs from the one the previous
					// slot used, which saves state changes between consecutive slots.
					if (lastSb != null && lastSb.q != sb.q) {
						sb.q.c();
					}
				} else if (lastSb == null) {
					sb.p.c();
				}
				sb.j_2.a(sb.i).b(sb.h);
				if (sb.q != null) {
					sb.q.a("u_projTrans", sb.j_2);
					sb.q.a("u_texture", 0);
				} else {
					sb.p.a("u_projTrans", sb.j_2);
					sb.p.a("u_texture", 0);
				}

				// A slot with no buffered vertices issues no draw call, but depth mask and blend
				// state are still restored below.
				if (sb.d != 0) {
					if (sb.v.x != Integer.MIN_VALUE) {
						Platform.gl.glEnable(3089); // GL_SCISSOR_TEST
						g.a(sb.v.x, sb.v.y, sb.v.width, sb.v.height);
					}

					sb.s++;
					sb.t++;
					int numSprites = sb.e;
					if (numSprites > sb.u) {
						sb.u = numSprites;
					}
					// The texture is bound only when it changes from the previous slot, so slots
					// sharing a texture reuse the binding.
					if (lastSb == null || lastSb.f_2 != sb.f_2) {
						sb.f_2.bind();
					}
					Mesh mesh = sb.a_4;
					mesh.setVertices(sb.b_4, sb.d);
					short[] indices = sb.c_3;
					mesh.indexBuffer.setIndices(indices, numSprites);
					if (sb.k) {
						Platform.gl.glDisable(3042); // GL_BLEND
					} else {
						Platform.gl.glEnable(3042); // GL_BLEND
						if (sb.l_2 != -1) {
							Platform.gl.glBlendFuncSeparate(sb.l_2, sb.m, sb.n, sb.o);
						}
					}

					// 4 = GL_TRIANGLES
					mesh.render(sb.q != null ? sb.q : sb.p, 4, numSprites, mesh.autoBind);
					sb.d = 0;
					sb.e = 0;

					// Integer.MIN_VALUE in v.x means no scissor; resetting it keeps the scissor
					// from leaking into the next frame.
					if (sb.v.x != Integer.MIN_VALUE) {
						Platform.gl.glDisable(3089); // GL_SCISSOR_TEST
						sb.v.x = Integer.MIN_VALUE;
					}
				}
				sb.g = false;
				GL20 gl = Platform.gl;
				gl.glDepthMask(true);
				if (!sb.k) {
					gl.glDisable(3042); // GL_BLEND
				}
				lastSb = sb;
			}
		}

		// After flushing, only the first slot stays in use; it restarts the group with order 0 for
		// the next frame.
		usedCount = 1;
		first = groups.get(0);
		first.order = 0;
		first.batch.g();
	}

}
