/*
 * ListItemBinding owned by a ParamFactory, built from Counters and an hi bound passed to super,
 * that returns the q field of a ParametricBand.
 */
package lorviDex.channel16;

final class ParamFactoryBandQBinding extends lorviDex.binding.Binding.ListItemBinding {
    ParamFactoryBandQBinding(ParamFactory o, lorviDex.context.Counters c, int hi) { super(c, hi); this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.eq.ParametricBand b) { return b.q; }
}
