/*
 * Abstract mixer layout that holds nine fixed channel groups, the port and endpoint arrays taken
 * from a subclass's Routing, and a ChannelList. The constructor calls loadDescriptor, so a
 * subclass's createDescriptor runs before that subclass's own field initialisers have run.
 */
package lorviDex.mixer;

import lorviDex.channel.ChannelGroup;
import lorviDex.format.Named;
import lorviDex.mo.Color;

import java.util.List;

public abstract class ChannelBank implements Named {
    public NamedPort[] ports;
    public Color[] endpoints;
    public final ChannelGroup inputs = new ChannelGroup("Input", "In", 0);
    public final ChannelGroup aux = new ChannelGroup("Aux", "Aux", 1);
    public final ChannelGroup fxReturns = new ChannelGroup("FX return", "FX Ret", 3);
    public final ChannelGroup mixes = new ChannelGroup("Mix", "Mix", 4);
    public final ChannelGroup fxSends = new ChannelGroup("FX send", "FX Snd", 2);
    public final ChannelGroup groups = new ChannelGroup("Groups", "Grp", 5);
    public final ChannelGroup matrices = new ChannelGroup("Matrix", "Mtx", 7);
    public final ChannelGroup mains = new ChannelGroup("Main", "Main", 6);
    public final ChannelGroup dcas = new ChannelGroup("DCA", "DCA", 8);
    public boolean changed = false;
    protected ChannelList channelList = new ChannelList();

    public ChannelBank() {
        loadDescriptor();
    }

    public final ChannelList getChannelList() {
        return channelList;
    }

    public int countChannels() {
        // Sums all nine groups directly, whatever getChannelTypes returns.
        return inputs.count + aux.count + fxReturns.count + mixes.count + groups.count + matrices.count + fxSends.count + mains.count + dcas.count;
    }

    protected final void assignIndices() {
        // Each group from getChannelTypes gets a start offset equal to the total count of the
        // groups before it, so the list order sets the numbering. For example, counts 32 then 8
        // give starts 0 and 32.
        int index = 0;
        for (ChannelGroup entry : getChannelTypes()) {
            entry.start = index;
            index += entry.count;
        }
    }

    protected final void loadDescriptor() {
        Routing desc = createDescriptor();
        // Copies the descriptor's lists into arrays sized to each list.
        ports = desc.getPorts().toArray(new NamedPort[0]);
        endpoints = desc.getEndpoints().toArray(new Color[0]);
    }

    public abstract List<ChannelGroup> getChannelTypes();
    protected abstract Routing createDescriptor();
}
