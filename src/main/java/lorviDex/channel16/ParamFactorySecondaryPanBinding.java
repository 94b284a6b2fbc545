/*
 * SecondaryChainBinding owned by a ParamFactory whose compute returns the pan property read
 * through getPan from the ChannelParams.
 */
package lorviDex.channel16;

final class ParamFactorySecondaryPanBinding extends lorviDex.binding.Binding.SecondaryChainBinding {
    ParamFactorySecondaryPanBinding(ParamFactory o) { this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getPan(); }
}
