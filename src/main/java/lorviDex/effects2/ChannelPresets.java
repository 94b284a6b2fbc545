/*
 * Holds channel presets as a pool of Preset objects in a list pre-sized for 70 entries. reset
 * passes the incoming preset, this pool and the list to IndexedLists.setIndexed, then copies it
 * into the stored preset at its id. When the host reports a connection, the constructor seeds one
 * placeholder entry.
 */
package lorviDex.effects2;

import lorviDex.list.Indexed;
import lorviDex.list.IndexedLists;
import lorviDex.list.Pool;
import lorviDex.mixer.MixerBase;
import lorviDex.preset2.Preset;
import lorviDex.registry.Singleton;

import java.util.ArrayList;
import java.util.List;

@Singleton(key = "chPrs")
public class ChannelPresets implements Pool {
    public final MixerBase<?> context;
    public final List<Preset> channels;

    @Override
    public final void reset(final Indexed indexed) {
        final Preset preset = (Preset)indexed;
        IndexedLists.setIndexed(preset, this, this.channels);
        // After setIndexed, only ids from 0 to size-1 are copied. For example, id 5 against a
        // one-entry list leaves the stored entries untouched here.
        if (preset.id >= 0 && preset.id < this.channels.size()) {
            final Preset preset2 = this.channels.get(preset.id);
            preset2.copyFrom(preset);
            this.channels.set(preset2.id, preset2);
        }
    }

    public ChannelPresets(final MixerBase<?> context) {
        this.channels = new ArrayList<Preset>(70);
        this.context = context;
        if (context.getHost().isConnected()) {
            this.channels.add(new Preset(0, 3, "Dummy Channel"));
        }
    }

    @Override
    public final Indexed create() {
        return new Preset();
    }
}
