/*
 * Chooses which channel setup class builds each group of the console model. It does this by
 * comparing the requested group against the group instances held in the context, and returns null
 * for anything else.
 */
package lorviDex.gw;

import lorviDex.channel.ChannelGroup;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.hb.Console;
import lorviDex.scope.ScopeSelection;

public final class ChannelFactory extends ChannelSetBuilder<Console> {

    public ChannelFactory(Console consoleModel,
                          ScopeSelection uiSelection) {

        super(consoleModel, uiSelection);
    }

    @Override
    public final ChannelBuilder<Console>
    createBuilder(ChannelGroup type) {

        // Groups are matched by identity (==), so only the exact group objects held in context
        // select a builder; any other group yields null.
        if(type == context.inputs) {
            return new InputChannel(this);
        } else if(type == context.aux) {
            return new AuxChannel(this);
        } else if(type == context.fxReturns) {
            return new FxReturnChannel(this);
        } else if(type == context.mixes) {
            return new BusChannel(this);
        } else if(type == context.fxSends) {
            return new FxSendChannel(this);
        } else if(type == context.mains) {
            return new MainLrChannel(this);
        } else if(type == context.dcas) {
            return new DcaChannel(this);
        }

        return null;
    }
}
