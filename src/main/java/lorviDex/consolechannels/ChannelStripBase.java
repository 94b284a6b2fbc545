/*
 * Console channel that carries persisted bus routing; its nested ActiveChannelStrip always reports
 * itself muted.
 */
package lorviDex.consolechannels;

import lorviDex.annotations2.Persisted;
import lorviDex.channeltypes.ConsoleChannel;

public class ChannelStripBase extends ConsoleChannel {
    
    @Persisted
    public BusRouting routing;
    
    public static final class ActiveChannelStrip extends ChannelStripBase {
        
        @Override
        public final boolean isMuted() {
            return true;
        }
        
    }
}
