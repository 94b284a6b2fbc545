/*
 * Binding that EffectParamMap returns for "gate.hold"; its compute returns the attack property of
 * the given ChannelParams through getAttack.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class GateHoldParam2 extends Binding.SecondaryChainBinding {
    final EffectParamMap owner;

    GateHoldParam2(EffectParamMap owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(ChannelParams params) {
        return params.getAttack();
    }
}
