/*
 * SecondaryChainBinding owned by a ChannelConfig whose compute returns the type property that
 * getType reads from the given ChannelParams.
 */
package lorviDex.channel16;

final class ChannelConfigSecondaryTypeBinding extends lorviDex.binding.Binding.SecondaryChainBinding {
    ChannelConfigSecondaryTypeBinding(ChannelConfig o) { this.owner = o; }
    final ChannelConfig owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) { return p.getType(); }
}
