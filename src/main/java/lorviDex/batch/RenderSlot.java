package lorviDex.batch;

import com.badlogic.gdx.graphics.g2d.f;

/**
 * Slot holding one sprite batch of a render group
 */
public final class RenderSlot {
    /** z index */
    public int order = 0;

    /** sprite batch of this slot */
    public final f batch;

    RenderSlot(final f batch) {
        this.batch = batch;
    }
}
