package lorviDex.channeltypes;

import lorviDex.channel.ChannelGroup;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.scope.ScopeSelection;
import lorviDex.session4.SessionBase;

public class ChannelFactory extends ChannelSetBuilder<SessionBase> {
    public ChannelFactory(SessionBase session, ScopeSelection scopeSelection) { super(session, scopeSelection); }

    /**
     * Returns null for any group not listed, so callers must check the result.
     */
    @Override
    public ChannelBuilder<SessionBase> createChannel(ChannelGroup channelGroup) {
        if (channelGroup == DcaChannel.INPUT) return new InputChannel(this);
        if (channelGroup == DcaChannel.AUX) return new AuxChannel(this);
        if (channelGroup == DcaChannel.BUS) return new BusChannel(this);
        if (channelGroup == DcaChannel.MAIN) return new MainChannel(this);
        if (channelGroup == DcaChannel.MATRIX) return new MatrixChannel(this);
        return channelGroup == DcaChannel.DCA ? new DcaChannel(this) : null;
    }
}
