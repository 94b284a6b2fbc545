/*
 * IndexedBinding owned by a SignalRouter, built with a send index passed to super, that returns a
 * Send's tap field.
 */
package lorviDex.channel16;

final class SignalRouterSendTapBinding extends lorviDex.binding.Binding.IndexedBinding {
    SignalRouterSendTapBinding(SignalRouter o, int i) { super(i); this.owner = o; }
    final SignalRouter owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.channel2.Send s) { return s.tap; }
}
