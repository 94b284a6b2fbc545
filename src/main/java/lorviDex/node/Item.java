/*
 * Pairs an id with a Channel source and an integer value. Items sort by ascending id, and an
 * override, when set, replaces the value that getValue returns.
 */
package lorviDex.node;

import lorviDex.channel.Channel;
import lorviDex.mixbus.MixBus;

public class Item implements Comparable<Object> {
	public final int id;
	// -100 means no override is set
	public int overrideValue = -100;
	public int value;
	public final Channel source;

	/**
	 * Casts its argument to Item, so comparing with any other type throws ClassCastException.
	 */
	@Override
	public int compareTo(Object obj) {
		if (((Item)obj).id > this.id) return -1;
		if (((Item)obj).id < this.id) return 1;
		return 0;
	}

	Item(int id, Channel source, int value) {
		this.id = id;
		this.source = source;
		this.value = value;
		this.refresh();
	}

	/**
	 * A bypassed source is cast to MixBus, and its mixId is copied into value unless it is -99.
	 */
	public final void refresh() {
		if (source != null && source.isBypassed()) {
			final int i = ((MixBus)source).mixId;
			if (i != -99) value = i;
		}
	}

	public final int getValue() {
		return this.overrideValue != -100 ? this.overrideValue : value;
	}

	public final boolean hasSource() {
		return this.source != null && this.source.isBypassed();
	}

	/**
	 * Ids of 10000 or more pass.
	 */
	public static boolean isValidId(int id) {
		return !(id < 10000);
	}
}
