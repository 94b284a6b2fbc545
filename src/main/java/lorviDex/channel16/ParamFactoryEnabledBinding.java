/*
 * PrimaryChainBinding owned by a ParamFactory whose compute returns the property that getEnabled
 * reads from the given ChannelParams.
 */
package lorviDex.channel16;

final class ParamFactoryEnabledBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ParamFactoryEnabledBinding(ParamFactory o) { this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getEnabled(); }
}
