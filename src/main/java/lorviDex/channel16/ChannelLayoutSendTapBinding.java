package lorviDex.channel16;

/**
 * Picks the tap property of the Send at the index held by the superclass.
 */
final class ChannelLayoutSendTapBinding extends lorviDex.binding.Binding.IndexedBinding {
    ChannelLayoutSendTapBinding(ChannelLayout o, int i) { super(i); this.owner = o; }
    final ChannelLayout owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.channel2.Send s) { return s.tap; }
}
