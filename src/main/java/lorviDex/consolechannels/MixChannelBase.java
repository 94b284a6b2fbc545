/*
 * Creates a mix strip's fader and on switch and, for the main mix, one aux send per aux bus, each
 * with its own level and on properties. bindControls adds pan, stereo and mute as a separate step,
 * so a strip built only through the constructor lacks them. createSendTargets turns the sends into
 * keyed choices, dropping hidden buses and, except in MatrixChannel, matrix buses.
 */
package lorviDex.consolechannels;

import lorviDex.addressing.AddressMap;
import lorviDex.device.DeviceBinding;
import lorviDex.channel.Channel;
import lorviDex.channel9.AuxSlot;
import lorviDex.converter.ConverterSet;
import lorviDex.flags.ChannelFlags;
import lorviDex.util3.KeyedValue;
import lorviDex.mixer.MixerBase;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.Send;

import java.util.ArrayList;
import java.util.List;

public class MixChannelBase extends ChannelStrip {
    
    public MixChannelBase(DeviceBinding<?, ?> binding, boolean mainMix) {
        MixerBase<?> m = binding.target;
        AddressMap profile = binding.profile;
        ConverterSet converters = binding.context;
        fader = m.connector.create(profile.fader(), -8832f, converters.colorConverter);
        binding.lookup.register(fader);
        enabled = m.connector.create(profile.mixOn(), false);
        binding.lookup.register(enabled);
        List<Send> connections = new ArrayList<>();
        if (mainMix) {
            // one send per aux bus
            processor = new ChannelFlags("Mix");
            processor.primary = true;
            // Send i targets absolute channel auxBuses.start + i, and its level and on addresses
            // come from slot i of the profile.
            int offset = m.model.auxBuses.start;
            int slots = m.model.auxBuses.count;
            for (int i = 0; i < slots; i++) {
                Send aux = new AuxSlot(offset+i);
                aux.level  = m.connector.create(profile.sendLevel(i), -8832f, converters.colorConverter);
                binding.lookup.register(aux.level);
                aux.enabled = m.connector.create(profile.sendOn(i, 0), false);
                binding.lookup.register(aux.enabled);
                connections.add(aux);
            }
        }
        else {
            // Without mainMix the loop is skipped, so sends is an empty array and the processor
            // flags get no name.
            processor = new ChannelFlags(null);
        }
        sends = connections.toArray(new Send[0]);
    }
    
    public final void bindControls(DeviceBinding<?, ?> binding) {
        pan = binding.target.connector.create(binding.profile.pan(), 45f, binding.context.panConverter);
        binding.lookup.register(pan);
        stereo = binding.target.connector.create(binding.profile.stereo(), true);
        binding.lookup.register(stereo);
        mute = binding.target.connector.create(binding.profile.mute(), false);
        binding.lookup.register(mute);
    }
    
    // only visible buses that are not matrix buses are send targets
    @Override
    public KeyedValue<Send>[] createSendTargets(MixerBase<?> mixer) {
        Channel[] strips = mixer.channels;
        List<KeyedValue<Send>> targets = new ArrayList<>();
        // Each target is keyed by its position in sends, not by channel index, so filtered slots
        // leave gaps. Example: with four sends where the second bus is a matrix, keys 0, 2 and 3
        // remain.
        for (int i = 0; i < sends.length; i++) {
            Send route = sends[i];
            // route.index must point at a ChannelStripBase whose routing is set, or the cast or
            // the type read throws.
            ChannelStripBase bus = (ChannelStripBase) strips[route.index];
            if (bus.routing.busType.getValue()!=2) {
                if (bus.visible) {
                    targets.add(KeyedValue.of(route, i));
                }
            }
        }
        return targets.toArray(new KeyedValue[0]);
    }
    
    public static final class MatrixChannel extends MixChannelBase {

        public MatrixChannel(DeviceBinding<?, ?> binding) {
            // The super call with false creates no sends, so sends starts empty.
            super(binding, false);
        }

        @Override
        public final KeyedValue<Send>[] createSendTargets(MixerBase<?> mixer) {
            Channel[] strips = mixer.channels;
            List<KeyedValue<Send>> targets = new ArrayList<>();
            for (int i = 0; i < sends.length; i++) {
                Send route = sends[i];
                ChannelStripBase bus = (ChannelStripBase) strips[route.index];
                // Bus type is not checked here, so visible matrix buses are offered too.
                if (bus.visible) {
                    targets.add(KeyedValue.of(route, i));
                }
            }
            return targets.toArray(new KeyedValue[0]);
        }
        
    }
    
}
