/*
 * Factory variant that builds linked bus channels for mixes and stereo main channels for mains,
 * and defers every other group to the base factory.
 */
package lorviDex.channeltypes;

import lorviDex.channel.ChannelGroup;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.scope.ScopeSelection;
import lorviDex.session4.SessionBase;

public final class ExtendedChannelFactory extends ChannelFactory {
    public ExtendedChannelFactory(SessionBase session, ScopeSelection scopeSelection) { super(session, scopeSelection); }

    @Override
    public final ChannelBuilder<SessionBase> createBuilder(ChannelGroup channelGroup) {
        // These checks run before the parent's, so this factory never builds the plain BusChannel
        // or MainChannel.
        if (channelGroup == context.mixes) return new LinkedBusChannel(this);
        if (channelGroup == context.mains) return new StereoMainChannel(this);
        return super.createBuilder(channelGroup);
    }
}
