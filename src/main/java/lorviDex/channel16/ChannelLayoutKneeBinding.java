/*
 * Binding owned by a ChannelParams whose compute returns the knee property that getKnee reads from
 * the ChannelParams it is given.
 */
package lorviDex.channel16;

final class ChannelLayoutKneeBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ChannelLayoutKneeBinding(ChannelParams o) { this.owner = o; }
    final ChannelParams owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getKnee(); }
}
