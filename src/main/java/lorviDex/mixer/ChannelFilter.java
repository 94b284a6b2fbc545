/*
 * Predicate that returns true to keep a Channel in a filtered set.
 */
package lorviDex.mixer;

import lorviDex.channel.Channel;

public interface ChannelFilter {
    boolean includeChannel(Channel item);
}
