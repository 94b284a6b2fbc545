/*
 * Wraps a channel array in a ChannelLayout, passing it unchanged to the superclass.
 */
package lorviDex.ed;

import lorviDex.channel.Channel;
import lorviDex.ha.ChannelLayout;

public final class MixerLayout extends ChannelLayout {

    public MixerLayout(Channel[] channels) {
        super(channels);
    }
}
