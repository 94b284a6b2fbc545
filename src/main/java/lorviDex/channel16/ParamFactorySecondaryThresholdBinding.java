/*
 * SecondaryChainBinding owned by a ParamFactory whose compute returns the threshold property read
 * through getThreshold from the given ChannelParams.
 */
package lorviDex.channel16;

final class ParamFactorySecondaryThresholdBinding extends lorviDex.binding.Binding.SecondaryChainBinding {
    ParamFactorySecondaryThresholdBinding(ParamFactory o) { this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getThreshold(); }
}
