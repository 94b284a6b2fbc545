/*
 * Equalizer items for a binding, with nothing added beyond the base constructor.
 */
package lorviDex.consolechannels;

import lorviDex.device.DeviceBinding;
import lorviDex.channel9.EqualizerItems;

public final class PlainChannel extends EqualizerItems {
    
    public PlainChannel(DeviceBinding<?,?> binding) {
        super(binding);
    }
    
}
