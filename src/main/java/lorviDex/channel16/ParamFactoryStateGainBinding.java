/*
 * BaseBinding owned by a ParamFactory whose compute returns the gain field of the given
 * ChannelState.
 */
package lorviDex.channel16;

final class ParamFactoryStateGainBinding extends lorviDex.binding.Binding.BaseBinding {
    ParamFactoryStateGainBinding(ParamFactory o) { this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.binding3.ChannelState s) { return s.gain; }
}
