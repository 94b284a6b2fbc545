/*
 * Builds the strips for the model's aux group with a OneSectionCounter, a locked slot positioned
 * by sequence and a label derived from sequence. Its constructor is package-private, so only
 * classes in lorviDex.strips, such as StripFactory, can create it.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.BlockAddressMap;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.context.ParamContext;
import lorviDex.endpoints.DoubleOffsetEndpoint;
import lorviDex.endpoints.Endpoint;
import lorviDex.util3.Formats;
import lorviDex.ed.MixerModelBase;
import lorviDex.dev.offset.ChannelCounter;
import lorviDex.ports.DisabledPort;
import lorviDex.builder2.ChannelSetBuilder;

public final class MixStrip extends ChannelStrip {

    MixStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }

    @Override
    public Channel createChannel() {
        return new DisabledPort();
    }

    @Override
    public ChannelSlot createSlot() {
        ChannelSlot result = new ChannelSlot(sequence);
        // The position comes from sequence, where the other strips use groupIndex.
        result.position = sequence;
        result.locked = true;
        return result;
    }

    @Override
    protected ChannelCounter createConverter() {
        return new ChannelCounter.OneSectionCounter((MixerModelBase) target.model);
    }
    
    @Override
    public String defaultLabel() {
        // sequence / 2 + sequence % 2 rounds halves up: sequences 3 and 4 both give 2, and 5 gives
        // 3.
        return Formats.formatRange(sequence / 2 + (sequence % 2), 2, 2);
    }

    @Override
    public AddressMap createRenderer() {
        // The map's base index is the counter's offset plus groupIndex, taken from a fresh
        // counter.
        return new BlockAddressMap((MixerModelBase) target.model, createConverter().getOffset() + groupIndex);
    }
    
    @Override
    public Endpoint createRouter() {
        return new DoubleOffsetEndpoint(createConverter(), groupIndex);
    }

}
