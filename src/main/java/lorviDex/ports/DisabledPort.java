package lorviDex.ports;

import lorviDex.channel.Channel;
import lorviDex.parameter.IntegerControl;
import lorviDex.stripitems.Compressor;

/**
 * Port variant that reports itself as not an input.
 */
public final class DisabledPort extends Channel {

    @Override
    public IntegerControl createControl() {
        // Throws ClassCastException if owner is not a Compressor.
        return (Compressor) owner;
    }

    @Override
    public boolean isInput() {
        return false;
    }
    
}
