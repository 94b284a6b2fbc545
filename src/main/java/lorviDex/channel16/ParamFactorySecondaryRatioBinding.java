/*
 * SecondaryChainBinding owned by a ParamFactory whose compute returns the ratio property read
 * through getRatio from the ChannelParams.
 */
package lorviDex.channel16;

final class ParamFactorySecondaryRatioBinding extends lorviDex.binding.Binding.SecondaryChainBinding {
    ParamFactorySecondaryRatioBinding(ParamFactory o) { this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getRatio(); }
}
