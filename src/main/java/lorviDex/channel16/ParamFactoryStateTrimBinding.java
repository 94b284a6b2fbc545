/*
 * BaseBinding owned by a ParamFactory whose compute returns the trim field of the given
 * ChannelState.
 */
package lorviDex.channel16;

final class ParamFactoryStateTrimBinding extends lorviDex.binding.Binding.BaseBinding {
    ParamFactoryStateTrimBinding(ParamFactory o) { this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.binding3.ChannelState s) { return s.trim; }
}
