package lorviDex.mixer;

import lorviDex.channelmodel.Channel;

/**
 * Decides whether filterChannels keeps a channel.
 */
public interface ChannelFilter {
    boolean includeChannel(Channel item);
}
