/*
 * Binding owned by a ChannelParams whose compute returns the attack property that getAttack reads
 * from the ChannelParams it is given.
 */
package lorviDex.channel16;

final class ChannelLayoutAttackBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ChannelLayoutAttackBinding(ChannelParams o) { this.owner = o; }
    final ChannelParams owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getAttack(); }
}
