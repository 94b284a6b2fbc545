/*
 * BaseBinding owned by a ParamFactory whose compute returns the mute field of the given
 * ChannelState.
 */
package lorviDex.channel16;

final class ParamFactoryStateMuteBinding extends lorviDex.binding.Binding.BaseBinding {
    ParamFactoryStateMuteBinding(ParamFactory o) { this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.binding3.ChannelState s) { return s.mute; }
}
