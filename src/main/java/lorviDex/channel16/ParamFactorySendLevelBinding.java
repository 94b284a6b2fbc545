/*
 * IndexedBinding owned by a ParamFactory, built with a send index passed to super, that returns
 * the level field of a Send.
 */
package lorviDex.channel16;

final class ParamFactorySendLevelBinding extends lorviDex.binding.Binding.IndexedBinding {
    ParamFactorySendLevelBinding(ParamFactory o, int i) { super(i); this.owner = o; }
    final ParamFactory owner;
    @Override public final lorviDex.property.Property<?> compute(lorviDex.channel2.Send s) { return s.level; }
}
