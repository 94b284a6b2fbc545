/*
 * Gain item that adds a mute flag at offset 6 of the profile base address, created off by default
 * and registered with the lookup.
 */
package lorviDex.consolechannels;

import lorviDex.addressing.AddressMap;
import lorviDex.device.DeviceBinding;
import lorviDex.channel9.GainItem;
import lorviDex.protocol.ProtocolVariant;

public final class MuteChannel extends GainItem {
    
    public MuteChannel(DeviceBinding<?, ProtocolVariant> binding) {
        super(binding);
        mute = binding.target.connector.create(AddressMap.address(binding.profile.getBase(), 6), false);
        binding.lookup.register(mute);
    }
}
