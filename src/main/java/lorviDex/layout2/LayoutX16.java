/*
 * Lays out 16 inputs, one aux at 16, four effect returns, six mixes, four effect sends, one main
 * and four DCAs ending at index 35. Each start equals the previous group's start plus its count,
 * as in LayoutX12; only the label "/x16" differs. getChannelTypes builds a new list per call in
 * index order, and createDescriptor returns a new InvertedColorPalette each time.
 */
package lorviDex.layout2;

import lorviDex.channel.ChannelGroup;
import lorviDex.colors2.InvertedColorPalette;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.Routing;

import java.util.ArrayList;
import java.util.List;

public final class LayoutX16 extends ChannelBank {


    public LayoutX16() {
        inputs.count = 16;

        aux.count = 1;
        fxReturns.count = 4;

        mixes.count = 6;
        fxSends.count = 4;
        mains.count = 1;
        dcas.count = 4;
        aux.start = 16;    // AUX
        fxReturns.start = 17;// FX RETURNS
        mixes.start = 21;  // MIXES
        fxSends.start = 27;  // FX SENDS
        mains.start = 31;    // MAIN
        dcas.start = 32;     // DCA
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
        return "/x16";
    }

}
