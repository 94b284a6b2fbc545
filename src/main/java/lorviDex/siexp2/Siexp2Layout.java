/*
 * Channel layout of 54 inputs, 6 aux, 14 mixes, 4 matrices and 2 mains placed back to back in that
 * order; the 4 FX sends get no position.
 */
package lorviDex.siexp2;

import lorviDex.channel.ChannelGroup;
import lorviDex.colors2.ColorPalette;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.Routing;

import java.util.ArrayList;
import java.util.List;

public final class Siexp2Layout extends ChannelBank {

    public Siexp2Layout() {
        inputs.count      = 54;
        aux.count          = 6;
        mixes.count        = 14;
        matrices.count      = 4;
        fxSends.count        = 4;
        mains.count        = 2;
        inputs.start       = 0;
        // Each start is the previous start plus its count: aux 54, mixes 60, matrices 74, mains
        // 78.
        aux.start           = inputs.count;
        mixes.start          = aux.start    + aux.count;
        matrices.start        = mixes.start   + mixes.count;
        mains.start          = matrices.start + matrices.count;
        // With start -1 the FX sends are left out of getChannelTypes, and countChannels subtracts
        // their count of 4 from the base total.
        fxSends.start        = -1;
    }

    @Override
    public final List<ChannelGroup> getChannelTypes() {
        List<ChannelGroup> list = new ArrayList<>();
        list.add(inputs);
        list.add(aux);
        list.add(mixes);
        list.add(matrices);
        list.add(mains);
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
        return "/siexp2";
    }
}
