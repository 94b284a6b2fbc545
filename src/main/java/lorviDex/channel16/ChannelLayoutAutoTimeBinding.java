/*
 * Returns the autoTime property by casting the incoming ChannelParams to DynamicsData, so compute
 * throws ClassCastException when given a params object of any other type.
 */
package lorviDex.channel16;

final class ChannelLayoutAutoTimeBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ChannelLayoutAutoTimeBinding(ChannelParams o) { this.owner = o; }
    final ChannelParams owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) {
        return ((org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData) p).autoTime; }
}
