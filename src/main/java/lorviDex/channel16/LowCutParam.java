/*
 * Binding that EffectParamMap returns for "gate.filter.lc": it casts the params to GateData,
 * returns null when the gate has no filter, else casts that filter to CutFilters and returns
 * lowcut, throwing ClassCastException otherwise.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.channel9.CutFilters;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

final class LowCutParam extends Binding.SecondaryChainBinding {
    final EffectParamMap owner;

    LowCutParam(EffectParamMap owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(ChannelParams params) {
        GateData gate = ((GateData)params);
        if (gate.filter == null) {
            return null;
        } else {
            return ((CutFilters)gate.filter).lowcut;
        }
    }
}
