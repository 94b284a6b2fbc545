package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.consolechannels.DynamicsChannel;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

/**
 * Casts the gate filter to DynamicsSettings, so another filter type throws ClassCastException.
 * Returns null when the gate has no filter.
 */
final class FilterOnParam extends Binding.SecondaryChainBinding {
    final EffectParamMap owner;

    FilterOnParam(EffectParamMap owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(ChannelParams params) {
        GateData gate = ((GateData)params);
        if (gate.filter == null) {
            return null;
        } else {
            return ((DynamicsChannel.DynamicsSettings)gate.filter).enabled;
        }
    }
}
