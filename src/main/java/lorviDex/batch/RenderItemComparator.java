/*
 * Orders RenderSlots by ascending order value, so RenderGroup.flush renders slots in the sequence
 * they were obtained.
 */
package lorviDex.batch;

import java.util.Comparator;

/**
 * comparator comparing order
 */
final class RenderItemComparator implements Comparator {

	final RenderGroup owner;

	/**
	 * Constructor
	 * @param owner the owner
	 */
	RenderItemComparator(final RenderGroup owner) {
		this.owner = owner;
	}

	@Override
    public final int compare(final Object a, final Object b) {
        RenderSlot ea = (RenderSlot) a;
        RenderSlot eb = (RenderSlot) b;
        return ea.order - eb.order;
    }
}
