/*
 * IndexedBinding owned by a ChannelParams, built with a send index passed to super, that returns
 * the tap field of a Send.
 */
package lorviDex.channel16;

final class ChannelLayoutSendTapBinding extends lorviDex.binding.Binding.IndexedBinding {
    ChannelLayoutSendTapBinding(ChannelParams o, int i) { super(i); this.owner = o; }
    final ChannelParams owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.channel2.Send s) { return s.tap; }
}
