/*
 * Binding for one send that keeps the send index in the IndexedBinding base and returns that
 * send's pan property as it is, including null.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.channel2.Send;
import lorviDex.property.Property;

final class PanSource extends Binding.IndexedBinding {

    final ChannelEffectFactory owner;

    PanSource(ChannelEffectFactory owner, int sendIndex) {
        super(sendIndex);
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(Send chain) {
        return chain.pan;
    }
}
