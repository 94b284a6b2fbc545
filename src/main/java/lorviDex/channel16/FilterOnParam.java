package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

/**
 * Reads the on-switch of the gate's key filter (null when that filter has none).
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
            return gate.filter.getKeyFilter().enabled;
        }
    }
}
