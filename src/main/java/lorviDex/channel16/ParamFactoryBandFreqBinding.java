/*
 * ListItemBinding owned by a ParamFactory, built from Counters and an hi bound passed to super,
 * that returns a ParametricBand's frequency through getFreq.
 */
package lorviDex.channel16;

final class ParamFactoryBandFreqBinding extends lorviDex.binding.Binding.ListItemBinding {
    ParamFactoryBandFreqBinding(ParamFactory o, lorviDex.context.Counters c, int hi) { super(c, hi); this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.eq.ParametricBand b) { return b.getFreq(); }
}
