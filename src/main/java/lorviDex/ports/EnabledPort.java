/*
 * Channel variant whose isInput always returns true.
 */
package lorviDex.ports;

import lorviDex.channel.Channel;

public final class EnabledPort extends Channel {

    @Override
    public boolean isInput() {
        return true;
    }
    
}
