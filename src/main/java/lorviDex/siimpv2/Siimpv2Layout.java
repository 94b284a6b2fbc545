package lorviDex.siimpv2;

import lorviDex.channel.ChannelGroup;
import lorviDex.colors2.ColorPalette;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.Routing;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel layout of 32 inputs, 4 aux, 14 mixes, 4 matrices, 2 mains and 8 DCAs, packed in that
 * order; FX sends have no index.
 */
public final class Siimpv2Layout extends ChannelBank {

    public Siimpv2Layout() {
        inputs.size        = 32;
        aux.size            = 4;
        mixes.size          = 14;
        matrices.size        = 4;
        fxSends.size          = 4;
        mains.size             = 2;
        dcas.size               = 8;
        inputs.offset          = 0;
        aux.offset             = inputs.size;
        mixes.offset            = aux.offset + aux.size;
        matrices.offset          = mixes.offset + mixes.size;
        mains.offset               = matrices.offset + matrices.size;
        // Worked offsets: aux 32, mixes 36, matrices 50, mains 54, DCAs 56 through 63.
        dcas.offset                 = mains.offset + mains.size;
        fxSends.offset               = -1;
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
        // FX sends take no channel slot, so their 4 are removed from the base count.
        return super.countChannels() - fxSends.size;
    }

    @Override
    public final Routing createDescriptor() {
        return new ColorPalette();
    }

    @Override
    public final String getLabel() {
        return "/siImpV2";
    }
}
