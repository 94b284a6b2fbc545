package lorviDex.ports;

import lorviDex.channel.Channel;
import lorviDex.parameter.IntegerControl;
import lorviDex.stripitems.Compressor;

/**
 * Port variant that reports itself as not an input.
 */
public final class DisabledPort extends Channel {

    @Override
    public IntegerControl getReturnRoute() {
        // Throws ClassCastException if the dynamics section is not a Compressor.
        return (Compressor) secondarySend;
    }

    @Override
    public boolean isInput() {
        return false;
    }
    
}
