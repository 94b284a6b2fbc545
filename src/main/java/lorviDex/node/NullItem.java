/*
 * Placeholder Item with id -1, no source and value -99; refresh leaves it unchanged.
 */
package lorviDex.node;

public final class NullItem extends Item {
	public NullItem() {
		super(-1, null, -99);
	}
}
