/*
 * Picks the strip builder for a channel group by comparing the group with each group field of the
 * model. Every builder it returns receives this factory as its ChannelSetBuilder.
 */
package lorviDex.strips;

import lorviDex.channel.ChannelGroup;
import lorviDex.context.ParamContext;
import lorviDex.scope.ScopeSelection;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;

public final class StripFactory extends ChannelSetBuilder<ParamContext> {

    public StripFactory(ParamContext model, ScopeSelection scopeTarget) {
        super(model, scopeTarget);
    }

    @Override
    public ChannelBuilder<ParamContext> createBuilder(ChannelGroup type) {
        // Groups are compared by reference with ==, so only the model's own group objects match.
        // The checks run in order and the first match wins, and an unknown group yields null,
        // which callers must handle.
        if (type == target.model.inputs) {
            return new ChannelStrip(this);
        } else if (type == target.model.aux) {
            // The aux group gets MixStrip, while the mixes group gets AuxStrip further down.
            return new MixStrip(this);
        } else if (type == target.model.fxReturns) {
            return new FxReturnStrip(this);
        } else if (type == target.model.fxSends) {
            return new FxStrip(this);
        } else if (type == target.model.fxSendType) {
            return new StereoFxStrip(this);
        } else if (type == target.model.groups) {
            return new GroupStrip(this);
        } else if (type == target.model.groupType) {
            return new StereoGroupStrip(this);
        } else if (type == target.model.mixes) {
            return new AuxStrip(this);
        } else if (type == target.model.mixType) {
            return new AuxStrip2(this);
        } else if (type == target.model.matrices) {
            return new MatrixStrip(this);
        } else if (type == target.model.matrixType) {
            return new MatrixStrip2(this);
        } else if (type == target.model.mains) {
            return new MasterStrip(this);
        } else if (type == target.model.mainType) {
            return new StereoStrip(this);
        } else if (type == target.model.dcas) {
            return new DcaStrip(this);
        } else {
            return null;
        }
    }
    
}
