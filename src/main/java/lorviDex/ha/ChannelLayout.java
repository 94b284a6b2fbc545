package lorviDex.ha;

import lorviDex.channel.Channel;

/**
 * The channels of a console, in the order its layout shows them.
 */
public class ChannelLayout {
    public final Channel[] channels;

    public ChannelLayout(Channel[] channels) {
        this.channels = channels;
    }
}
