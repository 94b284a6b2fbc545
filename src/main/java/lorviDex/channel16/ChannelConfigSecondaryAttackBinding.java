/*
 * SecondaryChainBinding owned by a ChannelConfig whose compute returns the attack property that
 * getAttack reads from the given ChannelParams.
 */
package lorviDex.channel16;

final class ChannelConfigSecondaryAttackBinding extends lorviDex.binding.Binding.SecondaryChainBinding {
    ChannelConfigSecondaryAttackBinding(ChannelConfig o) { this.owner = o; }
    final ChannelConfig owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getAttack(); }
}
