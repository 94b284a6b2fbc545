/*
 * Filter bands for the binding, built by the base class with its flag true.
 */
package lorviDex.consolechannels;

import lorviDex.device.DeviceBinding;
import lorviDex.channel9.FilterBands;

public final class ToggleChannel extends FilterBands {
    
    public ToggleChannel(DeviceBinding<?, ?> binding) {
        super(binding, true);
    }
}
