/*
 * Binding whose compute returns the ratio property of the given ChannelParams through getRatio,
 * keeping the ParamFactory it was built for in owner.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class BaseDelegateParam extends Binding.PrimaryChainBinding {
    final ParamFactory owner;

    BaseDelegateParam(ParamFactory owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(ChannelParams params) {
        return params.getRatio();
    }
}
