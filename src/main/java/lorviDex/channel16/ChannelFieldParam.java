/*
 * Binding that casts the given ChannelParams to DynamicsData and returns its autoTime property, so
 * any other params type makes compute throw ClassCastException.
 */
package lorviDex.channel16;

import lorviDex.binding.Binding;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

final class ChannelFieldParam extends Binding.PrimaryChainBinding {
    final SignalRouter owner;

    ChannelFieldParam(SignalRouter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Property<?> compute(ChannelParams params) {
        return ((DynamicsData)params).autoTime;
    }
}
