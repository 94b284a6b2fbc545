/*
 * Returns the detect field after casting the ChannelParams to DynamicsSection, so compute throws
 * ClassCastException for any other params type.
 */
package lorviDex.channel16;

final class ChannelLayoutDetectBinding extends lorviDex.binding.Binding.PrimaryChainBinding {
    ChannelLayoutDetectBinding(ChannelParams o) { this.owner = o; }
    final ChannelParams owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.parameter.ChannelParams p) {
        return ((lorviDex.dynamics7.DynamicsSection) p).detect; }
}
