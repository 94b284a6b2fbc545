/*
 * Binding owned by a ChannelConfig whose compute returns the slope property that getSlope reads
 * from the given ChannelParams.
 */
package lorviDex.channel16;

final class ChannelConfigSlopeBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ChannelConfigSlopeBinding(ChannelConfig o) { this.owner = o; }
    final ChannelConfig owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getSlope(); }
}
