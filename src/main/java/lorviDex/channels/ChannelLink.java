package lorviDex.channels;

import lorviDex.property.Property;

/**
 * A channel's link into a mix: its mute and the index of the mix (-1 for the main mix).
 */
public interface ChannelLink {
	Property<Boolean> getMute();

	int getIndex();
}
