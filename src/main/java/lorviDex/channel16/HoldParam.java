/*
 * Resolves a property from a channel's parameters for the secondary binding chain;
 * MixerParamFactory creates one for each "gate.hold" key.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class HoldParam extends Binding.SecondaryChainBinding {
    final MixerParamFactory owner;

    HoldParam(final MixerParamFactory owner) {
        this.owner = owner;
    }

    @Override
    public Property<?> compute(final ChannelParams channelParams) {
        return channelParams.getAttack();
    }
}
