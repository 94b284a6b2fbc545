/*
 * Extends a bus channel's filter bank with a gate mode and a key frequency read from fixed offsets
 * 58 and 54 of the channel's base address, and exposes them through getMode and getFrequency. The
 * mode uses this class as its converter provider, so raw 0 and 1 read as Gate and DeEsser. Key
 * signals come from the nested DynamicsSettings, which adds an enabled flag at offset 70 and a key
 * filter of one lowcut and one highcut band.
 */
package lorviDex.consolechannels;

import lorviDex.addressing.AddressMap;
import lorviDex.annotations2.Persisted;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.device.DeviceBinding;
import lorviDex.channel10.BusChannel;
import lorviDex.channel9.CutFilters;
import lorviDex.channel9.FilterBank;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.property.Property;
import lorviDex.protocol.ProtocolVariant;

import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

public final class DynamicsChannel extends FilterBank implements ConverterProvider {

    public final Property<Integer> gateMode;
    
    public DynamicsChannel(BusChannel channel) {
        super(channel);
        gateMode = channel.mixer.connector.create(AddressMap.address(channel.addresses.getBase(), 58), 0, this);
        channel.registry.register(gateMode);
        // The key frequency at offset 54 reuses the channel's gate hold converter.
        frequency = channel.mixer.connector.create(AddressMap.address(channel.addresses.getBase(), 54), 0f, channel.converters.gateHoldConverter);
        // frequency is an inherited field, so getFrequency returns the property assigned here.
        channel.registry.register(frequency);
    }
    
    @Override
    public final BaseConverter getConverter() {
        return new LookupConverter("Mode", new LookupEntry[]{
            new LookupEntry("Gate", 0, 0),
            new LookupEntry("DeEsser", 1, 1)
        });
    }
    
    @Override
    public final Property<Integer> getMode() {
        return gateMode;
    }
    @Override
    public final Property<Float> getFrequency() {
        return frequency;
    }
    
    @Override
    public final KeySignalData createKeySignal(DeviceBinding binding) {
        // The binding must be a BusChannel, or the cast throws.
        return new DynamicsSettings((BusChannel)binding);
    }
    
    public static final class DynamicsSettings extends CutFilters {
        
        @Persisted
        public final Property<Boolean> enabled;
        
        public DynamicsSettings(DeviceBinding<?, ProtocolVariant> binding) {
            super(binding);
            enabled = binding.target.connector.create(AddressMap.address(binding.profile.getBase(), 70), false);
            binding.lookup.register(enabled);
        }
        
        @Override
        public final BandSet getKeyFilter() {
            // Each call builds a new set with fresh band objects, all switched by the shared
            // enabled property.
            return new BandSet(enabled, new Band[]  {new CutFilters.LowcutBand(), new CutFilters.HighcutBand()});
        }

    }
    
    
}
