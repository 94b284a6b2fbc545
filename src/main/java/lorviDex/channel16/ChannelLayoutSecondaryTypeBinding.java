/*
 * SecondaryChainBinding owned by a ChannelParams whose compute returns the type property that
 * getType reads from the ChannelParams it is given.
 */
package lorviDex.channel16;

final class ChannelLayoutSecondaryTypeBinding extends lorviDex.binding.Binding.SecondaryChainBinding {
    ChannelLayoutSecondaryTypeBinding(ChannelParams o) { this.owner = o; }
    final ChannelParams owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getType(); }
}
