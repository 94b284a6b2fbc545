/*
 * Binding that EffectParamMap returns for "gate.mode"; its compute returns the slope property of
 * the given ChannelParams through getSlope.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class GateModeParam extends Binding.SecondaryChainBinding {
    final EffectParamMap owner;

    GateModeParam(EffectParamMap owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(ChannelParams params) {
        return params.getSlope();
    }
}
