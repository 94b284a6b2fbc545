package lorviDex.channel16;

/**
 * Reads attack from the primary chain, through the ChannelParams getter.
 */
final class ChannelLayoutAttackBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ChannelLayoutAttackBinding(ChannelLayout o) { this.owner = o; }
    final ChannelLayout owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getAttack(); }
}
