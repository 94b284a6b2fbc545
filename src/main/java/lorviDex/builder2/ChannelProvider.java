/*
 * Declares the single call that produces a mixer's full channel array.
 */
package lorviDex.builder2;

import lorviDex.channel.Channel;

public interface ChannelProvider {
	Channel[] buildChannels();
}
