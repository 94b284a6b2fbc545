package lorviDex.channeltypes;

import lorviDex.channel.ChannelGroup;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.scope.ScopeSelection;
import lorviDex.session4.SessionBase;

/**
 * Swaps in linked buses and stereo mains; every other group falls back to the base factory.
 */
public final class ExtendedChannelFactory extends ChannelFactory {
    public ExtendedChannelFactory(SessionBase session, ScopeSelection scopeSelection) { super(session, scopeSelection); }

    @Override
    public final ChannelBuilder<SessionBase> createChannel(ChannelGroup channelGroup) {
        if (channelGroup == DcaChannel.BUS) return new LinkedBusChannel(this);
        if (channelGroup == DcaChannel.MAIN) return new StereoMainChannel(this);
        return super.createChannel(channelGroup);
    }
}
