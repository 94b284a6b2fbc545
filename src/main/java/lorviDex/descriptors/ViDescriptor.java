package lorviDex.descriptors;

import lorviDex.channel.ChannelGroup;
import lorviDex.channel11.Module;
import lorviDex.colors2.ColorPalette;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.Routing;
import lorviDex.protocol.ProtocolMixer;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixer model of the smallest Vi desk; the larger desks differ only in their input count.
 */
public class ViDescriptor extends ProtocolMixer {

    public ViDescriptor(Module module) {
        super(module);
    }

    protected int inputCount() {
        return 32;
    }

    @Override
    public final ChannelBank createModel() {
        return new Layout(inputCount());
    }

    /**
     * Inputs, 14 mixes, 4 matrices, 2 mains and 8 DCAs packed in that order; FX sends have no index.
     */
    static final class Layout extends ChannelBank {

        Layout(int inputCount) {
            inputs.count = inputCount;
            mixes.count = 14;
            matrices.count = 4;
            mains.count = 2;
            dcas.count = 8;
            assignIndices();
            fxSends.start = -1;
        }

        @Override
        public List<ChannelGroup> getChannelTypes() {
            List<ChannelGroup> list = new ArrayList<>();
            list.add(inputs);
            list.add(mixes);
            list.add(matrices);
            list.add(mains);
            list.add(dcas);
            return list;
        }

        @Override
        protected Routing createDescriptor() {
            return new ColorPalette();
        }

        @Override
        public String getLabel() {
            return "/vi" + inputs.count;
        }
    }
}
