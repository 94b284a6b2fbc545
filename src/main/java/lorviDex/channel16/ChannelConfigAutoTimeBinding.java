/*
 * Returns the autoTime property by casting the incoming ChannelParams to DynamicsData, so compute
 * throws ClassCastException when given a params object of any other type.
 */
package lorviDex.channel16;

final class ChannelConfigAutoTimeBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ChannelConfigAutoTimeBinding(ChannelConfig o) { this.owner = o; }
    final ChannelConfig owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) {
        return ((org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData) p).autoTime; }
}
