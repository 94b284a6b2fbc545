/*
 * Declares the same group counts as LayoutX12 and LayoutX16: 16 inputs, one aux, four effect
 * returns, six mixes, four effect sends, one main and four DCAs. It writes no group starts and
 * leaves them to assignIndices, which is called only after every count is set. The label is
 * "/x18", and getChannelTypes returns the groups in the usual order.
 */
package lorviDex.layout2;

import lorviDex.channel.ChannelGroup;
import lorviDex.colors2.InvertedColorPalette;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.Routing;

import java.util.ArrayList;
import java.util.List;

public final class LayoutX18 extends ChannelBank {

    public LayoutX18() {
        inputs.count = 16;

        aux.count = 1;
        fxReturns.count = 4;

        mixes.count = 6;
        fxSends.count =4;
        mains.count = 1;
        dcas.count = 4;

        assignIndices();
        changed = true;
    }

    @Override
    public final List<ChannelGroup> getChannelTypes() {
        List<ChannelGroup> out = new ArrayList<>();
        out.add(inputs);
        out.add(aux);
        out.add(fxReturns);
        out.add(mixes);
        out.add(fxSends);
        out.add(mains);
        out.add(dcas);
        return out;
    }

    @Override
    public final Routing createDescriptor() {
        return new InvertedColorPalette();
    }

    @Override
    public final String getLabel() {
        return "/x18";
    }
}
