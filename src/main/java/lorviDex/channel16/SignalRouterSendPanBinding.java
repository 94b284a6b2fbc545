/*
 * IndexedBinding owned by a SignalRouter, built with a send index passed to super, that returns a
 * Send's pan field.
 */
package lorviDex.channel16;

final class SignalRouterSendPanBinding extends lorviDex.binding.Binding.IndexedBinding {
    SignalRouterSendPanBinding(SignalRouter o, int i) { super(i); this.owner = o; }
    final SignalRouter owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.channel2.Send s) { return s.pan; }
}
