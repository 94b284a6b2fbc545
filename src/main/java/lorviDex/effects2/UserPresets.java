/*
 * Holds user presets as a pool of FlaggedPreset objects in an observable list sized for 128, which
 * starts empty. reset passes the incoming preset with this pool and the list to
 * IndexedLists.setIndexed, then copies it into the stored entry at its id.
 */
package lorviDex.effects2;

import lorviDex.collect.ObservableArrayList;
import lorviDex.list.Indexed;
import lorviDex.list.IndexedLists;
import lorviDex.list.Pool;
import lorviDex.mixer.MixerBase;
import lorviDex.preset2.FlaggedPreset;
import lorviDex.registry.Singleton;

@Singleton(key = "usrPrs")
public class UserPresets implements Pool
{
    public final MixerBase<?> context;
    public final ObservableArrayList<FlaggedPreset> userSlots;
    
    public UserPresets(final MixerBase<?> context) {
        this.userSlots = new ObservableArrayList<FlaggedPreset>(128);
        this.context = context;
    }

    @Override
    public final Indexed create() {
        return new FlaggedPreset();
    }

    @Override
    public final void reset(final Indexed indexed) {
        final FlaggedPreset flaggedPreset = (FlaggedPreset)indexed;
        IndexedLists.setIndexed(flaggedPreset, this, this.userSlots);
        // Unlike the other pools, the stored entry is updated in place and is not set back into
        // the list, so the list gets no set call for this change.
        if (flaggedPreset.id >= 0 && flaggedPreset.id < this.userSlots.size()) {
            this.userSlots.get(flaggedPreset.id).copyFrom(flaggedPreset);
        }
    }
}
