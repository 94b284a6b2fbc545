/*
 * Builds the eight effect strips and the meter table their states read: 32 meter slots, four per
 * strip, and 64 shared style gauges. Every slot starts as a fresh gauge, and then fx return and fx
 * send channel flows replace some of them. buildState hands out the four slots of the requested
 * strip.
 */
package lorviDex.channel3;

import lorviDex.channel.ChannelGroup;
import lorviDex.gauge.Gauge;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleItem;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class ChannelStripBank extends ModuleRegistry<ChannelStrip> {

    public ChannelStripBank(MixerBase<?> mixer) {
        labelsByModule = new MaxGauge[0x20];
        for (int i=0; i<labelsByModule.length; i++) {
            labelsByModule[i] = new MaxGauge();
        }
        styles = new Gauge[0x40];
        for (int i=0; i<styles.length; i++) {
            styles[i] = new Gauge();
        }
        groups = new Property[8];
        modules = new ChannelStrip[groups.length];
        for (int i=0; i<groups.length; i++) {
            groups[i] = BaseProperty.createValue(null);
            // Strip i gets its own property and i as its device index, so each strip's setting
            // addresses are distinct.
            modules[i] = new ChannelStrip(groups[i], i, mixer);
        }
        ChannelGroup group = mixer.model.fxReturns;
        for (int c=0; c < group.count; c++) {
            // Return c fills slots 4c+2 and 4c+3, so return 1 uses 6 and 7; more than eight
            // returns would run past the 32 slots.
            labelsByModule[4*c+2] = mixer.channels[group.start + c].inFlow;
            labelsByModule[4*c+3] = mixer.channels[group.start + c].ownFlow;
        }
        group = mixer.model.fxSends;
        for (int c=0; c < group.count; c++) {
            // Send c fills slot 4c, so slot 4c+1 keeps its own MaxGauge.
            labelsByModule[0x4*c] = mixer.channels[group.start + c].inFlow;
        }
    }

    @Override
    public final ChannelState buildState(int channelIndex, MixerBase<?> ctx) {
        ChannelState state = new ChannelState(channelIndex, this);
        // A channelIndex of 8 or more reads past the 0x20 meter entries.
        int base = 4 * channelIndex;
        // Every state shares the same styles array rather than a copy.
        state.palettes = styles;
        // Count is channelIndex*8, so channelIndex 3 gives 24.
        state.count = channelIndex << 3;
        // Strip 2 reads slots 8 to 11.
        state.primaryBrush = labelsByModule[base];
        state.secondaryBrush = labelsByModule[base + 1];
        state.tertiaryBrush = labelsByModule[base + 2];
        state.quaternaryBrush = labelsByModule[base + 3];
        return state;
    }

    @Override
    public final ModuleItem[] itemsAt(int i) {
        return new ModuleItem[0];
    }
}
