/*
 * Binding owned by a ChannelConfig whose compute returns the gain property that getGain reads from
 * the given ChannelParams.
 */
package lorviDex.channel16;

final class ChannelConfigGainBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ChannelConfigGainBinding(ChannelConfig o) { this.owner = o; }
    final ChannelConfig owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getGain(); }
}
