/*
 * Binding whose compute returns the knee property of the given ChannelParams through getKnee; the
 * SignalRouter passed at construction is kept in owner.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class ChannelLevelParam extends Binding.PrimaryChainBinding {
    final SignalRouter owner;

    ChannelLevelParam(SignalRouter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(ChannelParams params) {
        return params.getKnee();
    }
}
