/*
 * Binding whose compute returns the type property of the given ChannelParams through getType; the
 * SignalRouter passed at construction is kept in owner.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

final class ItemDetailParam extends Binding.SecondaryChainBinding {
    final SignalRouter owner;

    ItemDetailParam(SignalRouter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(ChannelParams params) {
        return params.getType();
    }
}
