/*
 * Secondary-chain binding that reads a type property from the filter of a ChannelParams, which
 * must be GateData.
 */
package lorviDex.channel16;

final class ChannelLayoutFilterTypeBinding extends lorviDex.binding.Binding.SecondaryChainBinding {
    ChannelLayoutFilterTypeBinding(ChannelParams o) { this.owner = o; }
    final ChannelParams owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) {
        org.dranevik.mixingstation.core.data.console.channels.items.GateData g =
                (org.dranevik.mixingstation.core.data.console.channels.items.GateData) p;
        // When no filter is set, compute returns null instead of a property; otherwise the filter
        // is cast to TypeSource before getType.
        return g.filter == null ? null : ((lorviDex.eq.TypeSource) g.filter).getType();
    }
}
