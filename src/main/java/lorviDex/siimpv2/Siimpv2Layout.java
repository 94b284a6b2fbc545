/*
 * Channel layout of 32 inputs, 4 aux, 14 mixes, 4 matrices, 2 mains and 8 DCAs placed back to back
 * in that order. The 4 FX sends get no position and are neither listed nor counted.
 */
package lorviDex.siimpv2;

import lorviDex.channel.ChannelGroup;
import lorviDex.colors2.ColorPalette;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.Routing;

import java.util.ArrayList;
import java.util.List;

public final class Siimpv2Layout extends ChannelBank {

    public Siimpv2Layout() {
        inputs.count        = 32;
        aux.count            = 4;
        mixes.count          = 14;
        matrices.count        = 4;
        fxSends.count          = 4;
        mains.count             = 2;
        dcas.count               = 8;
        inputs.start          = 0;
        // Chained starts work out to aux 32, mixes 36, matrices 50, mains 54 and DCAs 56.
        aux.start             = inputs.count;
        mixes.start            = aux.start + aux.count;
        matrices.start          = mixes.start + mixes.count;
        mains.start               = matrices.start + matrices.count;
        dcas.start                 = mains.start + mains.count;
        fxSends.start               = -1;
    }

    @Override
    public final List<ChannelGroup> getChannelTypes() {
        // The list follows the same order as the channel starts.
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
        // Subtracts the 4 FX sends, which have start -1, from the base total.
        return super.countChannels() - fxSends.count;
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
