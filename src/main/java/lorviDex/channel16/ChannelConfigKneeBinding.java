/*
 * Binding owned by a ChannelConfig whose compute returns the knee property that getKnee reads from
 * the given ChannelParams.
 */
package lorviDex.channel16;

final class ChannelConfigKneeBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ChannelConfigKneeBinding(ChannelConfig o) { this.owner = o; }
    final ChannelConfig owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getKnee(); }
}
