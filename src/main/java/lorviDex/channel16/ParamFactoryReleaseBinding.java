/*
 * PrimaryChainBinding owned by a ParamFactory whose compute returns the release property read
 * through getRelease from the given ChannelParams.
 */
package lorviDex.channel16;

final class ParamFactoryReleaseBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ParamFactoryReleaseBinding(ParamFactory o) { this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getRelease(); }
}
