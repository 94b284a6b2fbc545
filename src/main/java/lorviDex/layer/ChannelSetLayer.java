/*
 * A layer that is rebuilt whole, either from one mix bus's channel list or from every mixer
 * channel whose group mask has a given bit set, and that reports itself as exclusive. Each rebuild
 * clears pendingIndex and the existing items, and clearing also resets the dirty flag.
 */
package lorviDex.layer;

import lorviDex.channel.Channel;
import lorviDex.node.ItemFactory;
import lorviDex.mixbus.ChannelRef;
import lorviDex.mixbus.MixBus;
import lorviDex.mixer.MixerBase;

public final class ChannelSetLayer extends ChannelLayer {

	private final MixerBase<?> context;
	private final LayerFactory layerFactory;
	public int pendingIndex = -1;
	
	public ChannelSetLayer(MixerBase<?> context) {
		this.context = context;
		layerFactory = context.createHandler();
	}

	@Override
	public final void clearItems() {
		super.clearItems();
		// Resetting here means only loadFromSource, given a bus with a real mix id, leaves the
		// layer marked dirty.
		this.dirty = false;
	}
	
	public final void loadFromSource(MixBus bus) {
		this.pendingIndex = -1;
		this.clearItems();
		
		int idx = bus.mixId;
		// For -99 or -1 the layer stays clean and activeIndex keeps whatever value it had before.
		if(idx != -99 && idx != -1) {
			this.dirty = true;
			this.activeIndex = idx;
		}
		
		ChannelRef[] channels = bus.channelArray();
		for(ChannelRef ref : channels) {
            addItem(ItemFactory.createFromArray(ref.channelIndex, context, -99));
        }
	}
	
	public final void filterByMask(int idx) {
		this.pendingIndex = -1;
		
		this.clearItems();
		
		// For idx 3 the mask is 8; a channel whose mask value is 10 (binary 1010) has that bit set
		// and is added.
		int mask = 1 << idx;
		
		for(int i = 0; i < context.channels.length; i++) {
			Channel channel = context.channels[i];
			// Channels without group data are never added.
			if(channel.group != null) {
				int allowed = channel.group.dca.getValue();
				if((allowed & mask) != 0) {
					// The item id is the channel's position in the mixer's channel array.
					this.addItem(ItemFactory.createFromArray(i, context, -99));
				}
			}
		}
	}

	@Override
	public final boolean isExclusive() {
		return true;
	}
}
