/*
 * Reads the pan property of a Send; the bank index goes to the indexed base, and MixerParamFactory
 * builds one for a "pan" send field.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.channel2.Send;
import lorviDex.property.Property;

final class PanParam2 extends Binding.IndexedBinding {
    final MixerParamFactory owner;

    PanParam2(final MixerParamFactory owner, final int bankIndex) {
        super(bankIndex);
        this.owner = owner;
    }

    @Override
    public Property<?> compute(final Send send) {
        return send.pan;
    }
}
