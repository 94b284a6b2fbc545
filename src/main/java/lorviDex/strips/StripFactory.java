package lorviDex.strips;

import lorviDex.channel.ChannelGroup;
import lorviDex.context.ParamContext;
import lorviDex.settings.GldSettings;
import lorviDex.scope.ScopeSelection;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;

/**
 * Chooses the strip class for a channel group.
 */
public final class StripFactory extends ChannelSetBuilder<ParamContext> {

    public StripFactory(ParamContext model, ScopeSelection scopeTarget) {
        super(model, scopeTarget);
    }

    @Override
    public ChannelBuilder<ParamContext> createBuilder(ChannelGroup type) {
        // Groups are compared by reference against the layout's keys, so only the exact key
        // objects match.
        if (type == ((GldSettings) target.model).channelKey) {
            return new ChannelStrip(this);
        } else if (type == ((GldSettings) target.model).mixKey) {
            return new MixStrip(this);
        } else if (type == ((GldSettings) target.model).fxReturnKey) {
            // The first matching key wins, so if two layout keys are the same object, the earlier
            // branch is used.
            return new FxReturnStrip(this);
        } else if (type == ((GldSettings) target.model).fxKey) {
            return new FxStrip(this);
        } else if (type == ((GldSettings) target.model).stereoFxKey) {
            // StereoFxStrip reads the fx key count to offset its addresses.
            return new StereoFxStrip(this);
        } else if (type == ((GldSettings) target.model).groupKey) {
            return new GroupStrip(this);
        } else if (type == ((GldSettings) target.model).stereoGroupKey) {
            return new StereoGroupStrip(this);
        } else if (type == ((GldSettings) target.model).auxKey) {
            return new AuxStrip(this);
        } else if (type == ((GldSettings) target.model).aux2Key) {
            return new AuxStrip2(this);
        } else if (type == ((GldSettings) target.model).matrixKey) {
            return new MatrixStrip(this);
        } else if (type == ((GldSettings) target.model).matrix2Key) {
            return new MatrixStrip2(this);
        } else if (type == ((GldSettings) target.model).masterKey) {
            return new MasterStrip(this);
        } else if (type == ((GldSettings) target.model).stereoKey) {
            return new StereoStrip(this);
        } else if (type == ((GldSettings) target.model).dcaKey) {
            return new DcaStrip(this);
        } else {
            return null;
        }
    }
    
}
