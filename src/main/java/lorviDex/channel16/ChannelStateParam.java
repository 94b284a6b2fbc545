/*
 * Binding whose compute returns the attack property of the given ChannelParams through getAttack,
 * with the SignalRouter it was built for kept in owner.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class ChannelStateParam extends Binding.PrimaryChainBinding {
    final SignalRouter owner;

    ChannelStateParam(SignalRouter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(ChannelParams params) {
        return params.getAttack();
    }
}
