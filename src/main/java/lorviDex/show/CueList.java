/*
 * Builds a fixed track of 500 Cue objects, each keyed root + "cue/" + the three-digit index, and
 * navigates over them. Selecting a cue sends a gocue action to the host and moves both cursor
 * properties to that index; neighbour lookups delegate to Navigator over a list view of the array.
 */
package lorviDex.show;

import lorviDex.events.ValueListener;
import lorviDex.message5.ArgCodec;
import lorviDex.mixer.MixerBase;
import lorviDex.navigation.LabeledSelectable;
import lorviDex.navigation.Navigator;
import lorviDex.navigation.Track;
import lorviDex.property.Property;
import lorviDex.util3.Formats;
import java.util.Arrays;

/**
 * Class to access the show cue list
 */
public final class CueList implements Track {
    final public Cursor2 cursor = new Cursor2();

    final private MixerBase<?> host;
    /** array of cues **/
    final public Cue[] cues;

    public CueList(final String root, final MixerBase<?> host,
            final ValueListener targeter, final boolean listen) {
        this.host = host;
        final int cueCount = 500;
        cues = new Cue[cueCount];
        for (int i = 0; i < cues.length; i++) {
            cues[i] = new Cue(root + "cue/" + Formats.threeDigits(i), i, host,
                    targeter, listen);
        }
    }

    @Override
    public LabeledSelectable getEntry(int index) {
        // The index is not range-checked, so values outside 0 to 499 throw
        // ArrayIndexOutOfBoundsException.
        return cues[index];
    }

    @Override
    public void setCurrent(int index) {
        // The action is sent before the cursor update, and both cursor writes pass this list as
        // the change source.
        byte[] packet = ArgCodec.encodeInt("/-action/gocue", index);
        this.host.getHost().send(packet);
        cursor.current.setValue(index, this);
        cursor.baseline.setValue(index, this);
    }

    @Override
    public Property<Integer> getIndices() {
        return cursor.current;
    }

    @Override
    public Property<Integer> getSelection() {
        return cursor.baseline;
    }

    @Override
    public int getCurrent() {
        // Returns the fixed array length, 500.
        return cues.length;
    }

    @Override
    public int nearestIndex(int index) {
        return Navigator.findNext(Arrays.asList(cues), index);
    }

    @Override
    public int indexAfter(int index) {
        return Navigator.findPrevious(Arrays.asList(cues), index);
    }
}
