/*
 * Binding that reaches the gate's sidechain filter and returns its high-cut property, or null when
 * the gate has no filter.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.channel9.CutFilters;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

final class HighCutSource extends Binding.SecondaryChainBinding {

    final ChannelEffectFactory owner;

    HighCutSource(ChannelEffectFactory owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(ChannelParams chain) {
        // The chain must be a GateData and its filter a CutFilters, or these casts throw
        // ClassCastException.
        final GateData gate = (GateData) chain;
        return gate.filter == null ? null : ((CutFilters) gate.filter).highcut;
    }
}
