/*
 * Builds a source item with a lowcut and a highcut band plus its own slope, frequency, gain and
 * enable properties, each created through the binding's connector and registered with its lookup.
 * Addresses come from named profile entries or from fixed offsets of the profile base: 3 for gain,
 * 5 for the channel's highcut flag, and 131 and 132 for the highcut band. Each band's process
 * writes its shape into the response through GainStage and returns its enabled flag. Each band's
 * apply moves its frequency to one end of its converter's range.
 */
package lorviDex.consolechannels;

import lorviDex.addressing.AddressMap;
import lorviDex.eq.Band;
import lorviDex.device.DeviceBinding;
import lorviDex.channel9.GainStage;
import lorviDex.params2.DynamicsProcessor;
import lorviDex.dynamics9.LabelledRangeParam;
import lorviDex.property.Property;
import lorviDex.protocol.ProtocolVariant;
import lorviDex.filter.BandResponse;

import org.dranevik.mixingstation.core.data.console.channels.items.SourcedData;

public final class FilterChannel extends SourcedData {

    private final LowcutFilter lowcut;
    private final HighcutFilter highcut;
    public final Property<Float> frequency;
    public final Property<Boolean> lowcutEnabled;
    public Property<Integer> slope;
    public final Property<Boolean> highcutEnabled;

    public FilterChannel(DeviceBinding<?, ProtocolVariant> binding) {
        // Each band registers its own enable and frequency properties with the lookup, separate
        // from the channel-level ones created below.
        lowcut = new LowcutFilter(binding);
        highcut = new HighcutFilter(binding);
        active = binding.target.connector.create(binding.profile.sourceActive(), false);
        binding.lookup.register(active);
        // Slope starts at 4 and, unlike the other public properties here, is not final.
        slope = binding.target.connector.create(binding.profile.slope(), 4);
        binding.lookup.register(slope);
        lowcutEnabled = binding.target.connector.create(binding.profile.lowcutEnabled(), false);
        binding.lookup.register(lowcutEnabled);
        frequency = binding.target.connector.create(binding.profile.frequency(), 0f, new LabelledRangeParam());
        binding.lookup.register(frequency);
        // Gain, like active, is an inherited field; it uses the context's level converter.
        gain = binding.target.connector.create(AddressMap.address(binding.profile.getBase(), 3), 0f, binding.context.levelConverter);
        binding.lookup.register(gain);
        highcutEnabled = binding.target.connector.create(AddressMap.address(binding.profile.getBase(), 5), false);
        binding.lookup.register(highcutEnabled);
    }

    @Override
    public final Band[] getChannelTargets() {
        // A new array on each call, always lowcut then highcut.
        return new Band[]{lowcut, highcut};
    }

    static final class LowcutFilter extends Band.BandBase {

        public LowcutFilter(DeviceBinding<?, ProtocolVariant> binding) {
            enabled = binding.target.connector.create(binding.profile.lowcutOn(), false);
            binding.lookup.register(enabled);
            frequency = binding.target.connector.create(binding.profile.lowcutFrequency(), 40f, binding.context.mainConverter);
            binding.lookup.register(frequency);
        }
        @Override
        public final boolean process(BandResponse out, float[] zBase, int samples, boolean limit) {
            GainStage.boost(frequency, out, zBase);
            // The response is written whether or not the band is on; the returned flag tells the
            // caller whether it counts.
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
            enabled = binding.target.connector.create(AddressMap.address(binding.profile.getBase(), 131), false);
            binding.lookup.register(enabled);
            // The binding context must be a DynamicsProcessor, whose lowPass converter scales the
            // highcut frequency; any other context type makes the cast throw.
            DynamicsProcessor dsp = (DynamicsProcessor)binding.context;
            frequency = binding.target.connector.create(AddressMap.address(binding.profile.getBase(), 132), 40000f, dsp.lowPass);
            binding.lookup.register(frequency);
        }
        @Override
        public final boolean process(BandResponse out, float[] zBase, int samples, boolean limit) {
            GainStage.cut(frequency, out, zBase);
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
