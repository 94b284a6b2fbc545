package lorviDex.performerlayout;

import lorviDex.channel.ChannelGroup;
import lorviDex.colors2.ColorPalette;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.Routing;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel layout of 64 inputs, 4 aux, 14 mixes, 4 matrices, 2 mains and 8 DCAs, packed in that
 * order; FX sends have no index.
 */
public final class SiperformerLayout extends ChannelBank {

    public SiperformerLayout() {
        inputs.count = 64;
        aux.count = 4;
        mixes.count = 14;
        matrices.count = 4;
        fxSends.count = 4;
        mains.count = 2;
        dcas.count = 8;
        assignIndices();
        fxSends.start = -1;
    }

    @Override
    public final List<ChannelGroup> getChannelTypes() {
        List<ChannelGroup> list = new ArrayList<>();
        list.add(inputs);
        list.add(aux);
        list.add(mixes);
        list.add(matrices);
        list.add(mains);
        list.add(dcas);
        return list;
    }

    @Override
    public final int countChannels() {
        return super.countChannels() - fxSends.count;
    }

    @Override
    public final Routing createDescriptor() {
        return new ColorPalette();
    }

    @Override
    public final String getLabel() {
        return "/siperf";
    }
}
