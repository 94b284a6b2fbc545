/*
 * Builds Items from a mixer channel index or from a MixBus.
 */
package lorviDex.node;

import lorviDex.channel19.ChannelSlot;
import lorviDex.mixbus.MixBus;
import lorviDex.mixer.MixerBase;

public final class ItemFactory {
	/**
	 * An index below 0 or at least channels.length yields a NullItem instead of throwing.
	 */
	public static Item createFromArray(int mixId, MixerBase<?> mixer, int value) {
		return mixId < 0 || mixId >= mixer.channels.length
			? new NullItem() : new Item(mixId, mixer.channels[mixId], value);
	}

	public static Item createFor(int mixId, MixBus ch) {
		// Gives the bus a new ChannelSlot before the Item constructor calls refresh.
		ch.slot = new ChannelSlot(mixId);
		return new Item(mixId, ch, -99);
	}
}
