/*
 * PrimaryChainBinding owned by a ParamFactory whose compute returns the hold property read through
 * getHold from the ChannelParams.
 */
package lorviDex.channel16;

final class ParamFactoryHoldBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ParamFactoryHoldBinding(ParamFactory o) { this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getHold(); }
}
