/*
 * Registry of eight MultiEffect slots, each with its own descriptor property that starts as null.
 * It also builds 32 gauges, four per slot: two new MaxGauges followed by the inFlow and ownFlow of
 * the matching FX return channel. buildState reads back the same four-entry block for one slot
 * index.
 */
package lorviDex.multifx;

import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.gauge.MaxGauge;
import lorviDex.model.ChannelState;
import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class EffectBank extends ModuleRegistry<MultiEffect>
{

    public final Property<float[]> paramBuffer;
    public final MixerBase<?> context;

    public EffectBank(MixerBase<?> context )
    {
        // An 80-element float array held inside a value property, created before any slot is set
        // up.
        this.paramBuffer = BaseProperty.createValue( new float[80] );

        this.context = context;
        this.groups = new Property[8];
        this.modules = new MultiEffect[8];

        int slot;

        for( slot = 0; slot < 8; slot++ )
        {
            Property<ModuleDescriptor> group = BaseProperty.createValue( null );
            groups[slot] = group;
            // The MultiEffect receives its slot number, which it uses to build distinct parameter
            // keys for each slot.
            modules[slot] = new MultiEffect(group, slot, context);
        }

        this.labelsByModule = new MaxGauge[32];

        ChannelGroup fxGroup = context.model.fxReturns;

        for( slot = 0; slot < 8; slot++ )
        {
            // Each slot owns a block of four gauges starting at slot × 4. For example, slot 3 owns
            // entries 12 to 15.
            int key = slot << 2;
            labelsByModule[key] = new MaxGauge();
            labelsByModule[key + 1] = new MaxGauge();
            // The channel is found at fxReturns.start + slot, so at least eight channels must
            // follow that start.
            Channel channel = context.channels[fxGroup.start + slot];
            labelsByModule[key + 2] = channel.inFlow;
            labelsByModule[key + 3] = channel.ownFlow;
        }
    }

    @Override
    public ChannelState buildState( int index, MixerBase<?> context )
    {
        ChannelState state = new ChannelState(index, this );
        // The index must be 0 to 7, or the array reads overrun. The four brushes take the block in
        // the same order it was filled: the two MaxGauges, then inFlow, then ownFlow.
        int offset = index << 2;
        MaxGauge[] gauges = labelsByModule;
        state.primaryBrush = gauges[offset++];
        gauges = labelsByModule;
        state.secondaryBrush = gauges[offset++];
        state.tertiaryBrush = labelsByModule[offset++];
        state.quaternaryBrush = labelsByModule[offset++];
        return state;
    }
}
