/*
 * Keeps effect presets as a pool of BasicPreset entries in an observable list sized for 70. reset
 * hands the incoming preset, this pool and the list to IndexedLists.setIndexed. If the preset's id
 * lies within the list, it is copied onto the stored entry, and the set call then writes that
 * entry back at its id so the observable list records the change. A meter source registry is held
 * alongside the mixer context.
 */
package lorviDex.effects2;

import lorviDex.collect.ObservableArrayList;
import lorviDex.list.Indexed;
import lorviDex.list.IndexedLists;
import lorviDex.list.Pool;
import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleRegistry;
import lorviDex.preset2.BasicPreset;
import lorviDex.registry.Singleton;

@Singleton(key = "fxPrs")
public class EffectPresets implements Pool {
    public final ObservableArrayList<BasicPreset> fxSlots;
    public final MixerBase<?> context;
    public final ModuleRegistry<?> meterSource;

    @Override
    public final void reset(final Indexed indexed) {
        final BasicPreset basicPreset = (BasicPreset)indexed;
        IndexedLists.setIndexed(basicPreset, this, this.fxSlots);
        // Ids below 0 or at or past size() skip the copy. An empty list therefore never changes
        // here.
        if (basicPreset.id >= 0 && basicPreset.id < this.fxSlots.size()) {
            final BasicPreset basicPreset2 = this.fxSlots.get(basicPreset.id);
            basicPreset2.copyFrom(basicPreset);
            this.fxSlots.set(basicPreset2.id, basicPreset2);
        }
    }

    public EffectPresets(final MixerBase<?> context, final ModuleRegistry<?> meterSource) {
        this.fxSlots = new ObservableArrayList<BasicPreset>(70);
        this.context = context;
        this.meterSource = meterSource;
        // The eleven built-in presets are added only when the host reports a connection. Each
        // entry's first number equals its list position, 0 to 10, so an id can index the list
        // directly. The second number varies per preset.
        if (context.getHost().isConnected()) {
            this.fxSlots.add(new BasicPreset(0, 3, "SMR Hall"));
            this.fxSlots.add(new BasicPreset(1, 4, "SMR Emt250"));
            this.fxSlots.add(new BasicPreset(2, 2, "SMR Classic"));
            this.fxSlots.add(new BasicPreset(3, 5, "SMR Room"));
            this.fxSlots.add(new BasicPreset(4, 9, "ADT Doubler"));
            this.fxSlots.add(new BasicPreset(5, 10, "Delay Two Tap"));
            this.fxSlots.add(new BasicPreset(6, 8, "Chorus"));
            this.fxSlots.add(new BasicPreset(7, 7, "Flanger"));
            this.fxSlots.add(new BasicPreset(8, 16, "Phaser"));
            this.fxSlots.add(new BasicPreset(9, 12, "Symph Chorus"));
            this.fxSlots.add(new BasicPreset(10, 14, "Gated Reverb"));
        }
    }

    @Override
    public final Indexed create() {
        return new BasicPreset();
    }
}
