/*
 * Binding owned by a ChannelParams whose compute returns the gain property that getGain reads from
 * the ChannelParams it is given.
 */
package lorviDex.channel16;

final class ChannelLayoutGainBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ChannelLayoutGainBinding(ChannelParams o) { this.owner = o; }
    final ChannelParams owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getGain(); }
}
