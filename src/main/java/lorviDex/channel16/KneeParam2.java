/*
 * Resolves the knee property from a channel's parameters for the primary binding chain;
 * MixerParamFactory creates one for each "dyn.knee" key.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class KneeParam2 extends Binding.PrimaryChainBinding {
    final MixerParamFactory owner;

    KneeParam2(final MixerParamFactory owner) {
        this.owner = owner;
    }

    @Override
    public Property<?> compute(final ChannelParams channelParams) {
        return channelParams.getKnee();
    }
}
