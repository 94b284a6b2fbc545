package lorviDex.batch;

/**
 * Slot holding one sprite batch of a render group
 */
public final class RenderSlot {
    /** z index */
    public int order = 0;

    /** sprite batch of this slot */
    public final SlotBatch batch;

    RenderSlot(final SlotBatch batch) {
        this.batch = batch;
    }
}
