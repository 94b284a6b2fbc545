/*
 * Chooses the builder for a channel group by comparing it by identity against the context's
 * inputs, aux, mixes, mains, matrices and DCA groups, in that order, and the first match wins.
 */
package lorviDex.channeltypes;

import lorviDex.channel.ChannelGroup;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.scope.ScopeSelection;
import lorviDex.session4.SessionBase;

public class ChannelFactory extends ChannelSetBuilder<SessionBase> {
    public ChannelFactory(SessionBase session, ScopeSelection scopeSelection) { super(session, scopeSelection); }

    @Override
    public ChannelBuilder<SessionBase> createBuilder(ChannelGroup channelGroup) {
        if (channelGroup == context.inputs) return new InputChannel(this);
        if (channelGroup == context.aux) return new AuxChannel(this);
        if (channelGroup == context.mixes) return new BusChannel(this);
        if (channelGroup == context.mains) return new MainChannel(this);
        if (channelGroup == context.matrices) return new MatrixChannel(this);
        // Any group that matches none of these gives null, so callers must handle groups that have
        // no builder.
        return channelGroup == context.dcas ? new DcaChannel(this) : null;
    }
}
