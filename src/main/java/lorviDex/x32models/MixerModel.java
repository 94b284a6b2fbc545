/*
 * Lays out the console's channel groups as counts and start offsets, then calls assignIndices.
 * getChannelTypes lists the groups in that same order. setGrouped stores the variant flag and
 * reloads the descriptor only when the flag changes. X32Model reads variant in createDescriptor.
 */
package lorviDex.x32models;

import lorviDex.channel.ChannelGroup;
import lorviDex.colors2.ColorPalette;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.Routing;

import java.util.ArrayList;
import java.util.List;

public class MixerModel extends ChannelBank
{
	public boolean variant;

    public MixerModel()
    {
        // Each start is the previous start plus the previous count: 32 + 8 = 40, 40 + 8 = 48, 48 +
        // 16 = 64, 64 + 6 = 70 and 70 + 2 = 72.
        inputs.count = 32;
        aux.count = 8;
        fxReturns.count = 8;
        mixes.count = 16;
        matrices.count = 6;
        mains.count = 2;
        dcas.count = 8;

        aux.start = 32;
        fxReturns.start = 40;
        mixes.start = 48;
        matrices.start = 64;
        mains.start = 70;
        dcas.start = 72;

        // This call comes after every count and start has been set.
        assignIndices();

        mixes.name = "Bus";
    }

    public final void setGrouped(boolean grouped)
    {
        // Setting the same value again does nothing, so loadDescriptor runs only on a real change.
        if(this.variant != grouped)
        {
            this.variant = grouped;
            loadDescriptor();
        }
    }

    //ChannelBank
    @Override public final List<ChannelGroup> getChannelTypes()
    {
        // A new list is built on each call, in the same order as the start offsets.
        List<ChannelGroup> list = new ArrayList<>();

        list.add(inputs);
        list.add(aux);
        list.add(fxReturns);
        list.add(mixes);
        list.add(matrices);
        list.add(mains);
        list.add(dcas);

        return list;
    }

    //ChannelBank
    @Override public Routing createDescriptor()
    {
        return new ColorPalette();
    }

    //ChannelBank
    @Override public final String getLabel()
    {
        return "/xm32";
    }
}
