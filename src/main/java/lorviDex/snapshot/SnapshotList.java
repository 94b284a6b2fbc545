/*
 * Exposes the mixer's 64 snapshot slots as a navigable track. The constructor registers the shared
 * name and index properties under "/-snap" and creates one SnapshotSlot per array position, all
 * tied to the same session listener. The index property is wrapped so callers see a 0-based value
 * while the remote one stays 1-based, and setCurrent sends a load message with the 1-based number.
 * Next and previous lookups delegate to Navigator's findNext and findPrevious over the slot array.
 */
package lorviDex.snapshot;

import lorviDex.binding2.AbstractBinding;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.message5.ArgCodec;
import lorviDex.navigation.LabeledSelectable;
import lorviDex.navigation.Navigator;
import lorviDex.navigation.Track;
import lorviDex.property.Property;
import lorviDex.show.Cursor2;

import java.util.Arrays;

public final class SnapshotList extends Navigator implements Track {
    public final Property<String> name;
    private final MixerBase<?> host;
    public final Property<Integer> index;
    private final Cursor2 adapter;
    public final SnapshotSlot[] slots = new SnapshotSlot[64];

    public SnapshotList(MixerBase<?> mixer) {
        this.host = mixer;
        ValueListener listener = this.host.getSession();

        name = this.host.connector.createString("/-snap" + "/name", "");
        listener.onRemoved(this.name);

        Property<Integer> index = this.host.connector.createInteger("/-snap" + "/index", 0);
        listener.onRemoved(index);
        // Wraps the raw remote index: a remote value of 5 reads as 4 through this.index.
        this.index = new SnapshotIndex(index);
        adapter = new Cursor2(this.index);
        // Cursor2's baseline starts at 0 before any remote value arrives.
        adapter.baseline.setValue(0, null);

        for (int i = 0; i < slots.length; ++i)
            this.slots[i] = new SnapshotSlot(listener, mixer, "/-snap", i);
        // Slot 0 gets a fixed name, which makes it selectable, because isSelectable accepts only
        // non-empty names.
        slots[0].name.setValue("Sample snapshot", null);
    }

    @Override
    public final void setCurrent(int i) {
        // Converts the 0-based slot to the remote 1-based number, so setCurrent(0) sends
        // "/-snap/load" with 1.
        host.getHost().send(ArgCodec.encodeInt("/-snap" + "/load", i + 1));
    }

    // Shows the remote 1-based snapshot index as a 0-based one
    static final class SnapshotIndex extends AbstractBinding {
        public SnapshotIndex(Property<Integer> source) {
            super(source);
        }

        @Override
        public final Object getValue() {
            // Subtracts 1 from the remote value, so 1 reads as 0; a null source value would fail
            // on unboxing.
            return ((Integer) source.getValue() - 1);
        }

        @Override
        public final void setValue(Object newValue, Object swingContext) {
            Integer value = (Integer)newValue;
            // Adds 1 before writing, so setting 63 writes 64 to the remote property.
            int num = value + 1;
            source.setValue(num, swingContext);
        }
    }

    @Override
    public final Property<Integer> getIndices() {
        return index;
    }

    @Override
    public final Property<Integer> getSelection() {
        return adapter.baseline;
    }

    @Override
    public final int getCurrent() {
        // Returns the slot count, 64, rather than a position.
        return slots.length;
    }

    @Override
    public final LabeledSelectable getEntry(int i) {
        return slots[i];
    }
    
    @Override
    public final int indexAfter(int previous) {
        return findNext(Arrays.asList(slots), previous);
    }

    @Override
    public final int nearestIndex(int value) {
        return findPrevious(Arrays.asList(this.slots), value);
    }
    @Override
    public final <T extends Track> T getItem(int i) {
        // Every index yields this list itself; the cast is unchecked, so T must be a type this
        // object actually implements.
        return (T)this;
    }
}
