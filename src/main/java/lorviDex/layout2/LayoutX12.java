/*
 * Sets up a channel bank of 16 inputs, one aux, four effect returns, six mixes, four effect sends,
 * one main and four DCAs. Each start is written by hand as the previous group's start plus its
 * count, e.g. mixes at 17 + 4 = 21, and inputs.start is left as ChannelBank sets it.
 * getChannelTypes returns the groups in index order in a new list per call, and the label is
 * "/x12".
 */
package lorviDex.layout2;

import lorviDex.channel.ChannelGroup;
import lorviDex.colors2.InvertedColorPalette;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.Routing;

import java.util.ArrayList;
import java.util.List;

public final class LayoutX12 extends ChannelBank {

    public LayoutX12() {
        inputs.count = 16;

        aux.count = 1;
        fxReturns.count = 4;

        mixes.count = 6;
        fxSends.count =4;
        mains.count = 1;
        dcas.count = 4;
        aux.start = 16;
        fxReturns.start = 17;
        mixes.start = 21;
        fxSends.start = 27;
        mains.start = 31;
        dcas.start = 32;

        changed = true;
    }

    @Override
    public final List<ChannelGroup> getChannelTypes() {
        List<ChannelGroup> out = new ArrayList<>();
        out.add(inputs);     // 0..15
        out.add(aux);        // 16
        out.add(fxReturns);  // 17..20
        out.add(mixes);      // 21..26
        out.add(fxSends);    // 27..30
        out.add(mains);      // 31
        out.add(dcas);       // 32..35
        return out;
    }

    @Override
    public final Routing createDescriptor() {
        return new InvertedColorPalette();
    }

    @Override
    public final String getLabel() {
        return "/x12";
    }
}
