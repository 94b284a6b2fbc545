/*
 * IndexedBinding owned by a ChannelConfig, built with a send index passed to super, that returns
 * the pan field of a Send.
 */
package lorviDex.channel16;

final class ChannelConfigSendPanBinding extends lorviDex.binding.Binding.IndexedBinding {
    ChannelConfigSendPanBinding(ChannelConfig o, int i) { super(i); this.owner = o; }
    final ChannelConfig owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.channel2.Send s) { return s.pan; }
}
