package lorviDex.consolechannels;

import lorviDex.addressing.AddressMap;
import lorviDex.eq.Band;
import lorviDex.device.DeviceBinding;
import lorviDex.channelitems.FilterCurves;
import lorviDex.params2.DynamicsProcessor;
import lorviDex.dynamics9.LabelledRangeParam;
import lorviDex.property.Property;
import lorviDex.protocol.ProtocolVariant;
import lorviDex.filter.BandResponse;

import org.dranevik.mixingstation.core.data.console.channels.items.SourcedData;

/**
 * Source section with lowcut and highcut bands. Some addresses come from named accessors and
 * others from offsets 3, 5, 131 and 132 from the base address.
 */
public final class FilterChannel extends SourcedData {

    private final LowcutFilter lowcut;
    private final HighcutFilter highcut;
    public final Property<Float> frequency;
    public final Property<Boolean> lowcutEnabled;
    public Property<Integer> slope;
    public final Property<Boolean> highcutEnabled;

    public FilterChannel(DeviceBinding<?, ProtocolVariant> binding) {
        lowcut = new LowcutFilter(binding);
        highcut = new HighcutFilter(binding);
        active = binding.mixer.connector.create(binding.addresses.sourceActive(), false);
        binding.registry.register(active);
        slope = binding.mixer.connector.create(binding.addresses.slope(), 4);
        binding.registry.register(slope);
        lowcutEnabled = binding.mixer.connector.create(binding.addresses.lowcutEnabled(), false);
        binding.registry.register(lowcutEnabled);
        frequency = binding.mixer.connector.create(binding.addresses.frequency(), 0f, new LabelledRangeParam());
        binding.registry.register(frequency);
        gain = binding.mixer.connector.create(AddressMap.address(binding.addresses.getBase(), 3), 0f, binding.converters.levelConverter);
        binding.registry.register(gain);
        highcutEnabled = binding.mixer.connector.create(AddressMap.address(binding.addresses.getBase(), 5), false);
        binding.registry.register(highcutEnabled);
    }

    @Override
    public final Band[] getChannelTargets() {
        // Returns a new array on each call holding the same two band objects, with lowcut first.
        return new Band[]{lowcut, highcut};
    }

    static final class LowcutFilter extends Band.BandBase {

        public LowcutFilter(DeviceBinding<?, ProtocolVariant> binding) {
            enabled = binding.mixer.connector.create(binding.addresses.lowcutOn(), false);
            binding.registry.register(enabled);
            frequency = binding.mixer.connector.create(binding.addresses.lowcutFrequency(), 40f, binding.converters.mainConverter);
            binding.registry.register(frequency);
        }
        @Override
        public final boolean process(BandResponse out, float[] zBase, int samples, boolean limit) {
            // The response is written whether or not the band is on. The returned value tells the
            // caller whether it is enabled.
            FilterCurves.boost(frequency, out, zBase);
            return enabled.getValue();
        }
        @Override
        public final void apply() {
            // reset to the lowest frequency
            float initFreq = frequency.getValueConverter().toRaw(0f);
            frequency.setValue(initFreq, this);
        }
        @Override
        public final String getName() {
            return "Lowcut";
        }
        @Override
        public final String getShortName() {
            return "LC";
        }
    }

    static final class HighcutFilter extends Band.BandBase {

        public HighcutFilter(DeviceBinding<?, ProtocolVariant> binding) {
            enabled = binding.mixer.connector.create(AddressMap.address(binding.addresses.getBase(), 131), false);
            binding.registry.register(enabled);
            // This binding's converters must be a DynamicsProcessor, or the cast throws
            // ClassCastException.
            DynamicsProcessor dsp = (DynamicsProcessor)binding.converters;
            frequency = binding.mixer.connector.create(AddressMap.address(binding.addresses.getBase(), 132), 40000f, dsp.lowPass);
            binding.registry.register(frequency);
        }
        @Override
        public final boolean process(BandResponse out, float[] zBase, int samples, boolean limit) {
            FilterCurves.cut(frequency, out, zBase);
            return enabled.getValue();
        }
        @Override
        public final void apply() {
            // reset to the highest frequency
            float initFreq = frequency.getValueConverter().toRaw(1f);
            frequency.setValue(initFreq, this);
        }
        @Override
        public final String getName() {
            return "Highcut";
        }
        @Override
        public final String getShortName() {
            return "HC";
        }
    }
}
