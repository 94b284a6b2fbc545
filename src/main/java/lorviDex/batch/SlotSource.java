package lorviDex.batch;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonBatch;

/**
 * Batch that hands out the sprite batches of its render slots
 */
public interface SlotSource extends PolygonBatch {
    /**
     * @return a new slot's batch, begun with the state of the current one
     */
    SlotBatch newSlot();

    /**
     * @return a batch of the current group drawing the given texture
     */
    SlotBatch forTexture(Texture texture);
}
