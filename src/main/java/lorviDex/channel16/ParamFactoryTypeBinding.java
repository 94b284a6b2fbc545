/*
 * PrimaryChainBinding owned by a ParamFactory whose compute returns the type property read through
 * getType from the ChannelParams.
 */
package lorviDex.channel16;

final class ParamFactoryTypeBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ParamFactoryTypeBinding(ParamFactory o) { this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getType(); }
}
