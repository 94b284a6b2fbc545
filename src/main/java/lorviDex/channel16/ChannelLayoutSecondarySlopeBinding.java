/*
 * SecondaryChainBinding owned by a ChannelParams whose compute returns the slope property that
 * getSlope reads from the ChannelParams it is given.
 */
package lorviDex.channel16;

final class ChannelLayoutSecondarySlopeBinding extends lorviDex.binding.Binding.SecondaryChainBinding {
    ChannelLayoutSecondarySlopeBinding(ChannelParams o) { this.owner = o; }
    final ChannelParams owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getSlope(); }
}
