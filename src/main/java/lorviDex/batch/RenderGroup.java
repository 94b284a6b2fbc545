/*
 * Holds a reusable list of RenderSlots, each with its own SlotBatch built on a shared shader.
 * obtain hands out slots in sequence, reusing existing ones before creating new ones. flush sorts
 * the slots by order and renders each used one with its own scissor, blending, shader and texture.
 * It then rewinds so that only the first slot is in use.
 */
package lorviDex.batch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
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
	private final ShaderProgram shader;
	/**
	 * target batch
	 */
	private final SlotSource batch;

	/**
	 * Constructor
	 *
	 * @param shader the shader
	 * @param batch  the target batch
	 */
	RenderGroup(ShaderProgram shader, SlotSource batch) {
		this.shader = shader;
		this.batch = batch;
	}

	/** @return the next free render slot */
	public final RenderSlot obtain() {
		if (usedCount < groups.size()) {
			final RenderSlot group = groups.get(usedCount++);
			// A reused slot's batch is reset before it is handed out again.
			group.batch.reset();
			// Order is set after the increment. For example, with usedCount 1 the slot at index 1
			// gets order 2, so the order keeps rising along the sequence.
			group.order = usedCount;
			return group;
		}
		//else create new
		final SlotBatch sb = new SlotBatch(shader, batch);
		final RenderSlot group = new RenderSlot(sb);
		group.order = usedCount;
		// The first slot ever created becomes first and has order 0, so it sorts ahead of all
		// others.
		if (groups.size() == 0) {
			first = group;
			group.order = 0;
		}
		groups.add(group);
		usedCount++;
		return group;
	}

	public final void flush(Matrix4 projectionMatrix) {
		// The sort puts used slots in the sequence they were obtained. Slots left unused since the
		// last flush still hold Integer.MAX_VALUE and sort last.
		Collections.sort(groups, new RenderItemComparator(this));
		SlotBatch lastSb = null;
		for (int x = 0, l = groups.size(); x < l; x++) {
			RenderSlot group = groups.get(x);
			group.order = Integer.MAX_VALUE;
			// Only the first usedCount slots after the sort are rendered.
			if (x < usedCount) {
				final SlotBatch sb = group.batch;
				sb.drawing = false;
				sb.setProjectionMatrix(projectionMatrix);
				sb.renderCalls = 0;
				Gdx.gl.glDepthMask(false);
				if (sb.customShader != null) {
					// Shaders are bound only when they differ from the previous slot's, since
					// every default shader is the same shared program.
					if (lastSb == null || lastSb.customShader != sb.customShader) {
						sb.customShader.bind();
					}
				} else if (lastSb == null || lastSb.customShader != null) {
					sb.shader.bind();
				}
				sb.combinedMatrix.set(sb.projectionMatrix).mul(sb.transformMatrix);
				if (sb.customShader != null) {
					sb.customShader.setUniformMatrix("u_projTrans", sb.combinedMatrix);
					sb.customShader.setUniformi("u_texture", 0);
				} else {
					sb.shader.setUniformMatrix("u_projTrans", sb.combinedMatrix);
					sb.shader.setUniformi("u_texture", 0);
				}

				// A slot with no vertices sets its uniforms but issues no draw call.
				if (sb.vertexIndex != 0) {
					if (sb.scissor.x != Integer.MIN_VALUE) {
						Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
						HdpiUtils.glScissor(sb.scissor.x, sb.scissor.y, sb.scissor.width, sb.scissor.height);
					}

					sb.renderCalls++;
					sb.totalRenderCalls++;
					// triangleIndex counts indices, and the same count is passed to both
					// setIndices and render.
					int numSprites = sb.triangleIndex;
					if (numSprites > sb.maxTrianglesInBatch) {
						sb.maxTrianglesInBatch = numSprites;
					}
					// The texture is bound only when it differs from the previous slot's texture.
					if (lastSb == null || lastSb.lastTexture != sb.lastTexture) {
						sb.lastTexture.bind();
					}
					Mesh mesh = sb.mesh;
					mesh.setVertices(sb.vertices, 0, sb.vertexIndex);
					short[] indices = sb.triangles;
					mesh.setIndices(indices, 0, numSprites);
					if (sb.blendingDisabled) {
						Gdx.gl.glDisable(GL20.GL_BLEND);
					} else {
						Gdx.gl.glEnable(GL20.GL_BLEND);
						// A source factor of -1 leaves the current GL blend function unchanged.
						if (sb.blendSrcFunc != -1) {
							Gdx.gl.glBlendFuncSeparate(sb.blendSrcFunc, sb.blendDstFunc, sb.blendSrcFuncAlpha, sb.blendDstFuncAlpha);
						}
					}

					mesh.render(sb.customShader != null ? sb.customShader : sb.shader, GL20.GL_TRIANGLES, 0, numSprites);
					sb.vertexIndex = 0;
					sb.triangleIndex = 0;

					if (sb.scissor.x != Integer.MIN_VALUE) {
						Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
						// The scissor is cleared after use, so it applies to this flush only.
						sb.scissor.x = Integer.MIN_VALUE;
					}
				}
				sb.drawing = false;
				GL20 gl = Gdx.gl;
				gl.glDepthMask(true);
				if (!sb.blendingDisabled) {
					gl.glDisable(GL20.GL_BLEND);
				}
				lastSb = sb;
			}
		}

		// After the flush only the first slot counts as used; it is reset so the next cycle starts
		// empty.
		usedCount = 1;
		first = groups.get(0);
		first.order = 0;
		first.batch.reset();
	}

}
