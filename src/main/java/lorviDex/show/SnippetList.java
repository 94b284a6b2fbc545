/*
 * Builds a fixed track of 100 Snippet objects keyed root + "snippet/" + the three-digit index and
 * navigates over them in the same way as SceneList. setCurrent sends a gosnippet action carrying
 * the index to the host, then sets both cursor properties to that index with this list as the
 * source. ShowState also writes cursor.current when the show position moves.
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
 * Class to access the show snippet list
 */
public final class SnippetList implements Track {
    final public Cursor2 cursor = new Cursor2();

    /** instance of MixerBase **/
    final private MixerBase<?> host;

    /** array of snippets **/
    final public Snippet[] snippets;

    public SnippetList(final String root, final MixerBase<?> host, final ValueListener targeter, final boolean listen) {
        this.host = host;

        final int snippetCount = 100;
        snippets = new Snippet[snippetCount];
        for (int i = 0; i < snippets.length; i++) {
            snippets[i] =
                    new Snippet(root + "snippet/" + Formats.threeDigits(i), i, host,
                            targeter, listen);
        }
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
        return this.snippets.length;
    }

    @Override
    public LabeledSelectable getEntry(int index) {
        // There is no range check, so indexes outside 0 to 99 throw
        // ArrayIndexOutOfBoundsException.
        return snippets[index];
    }

    @Override
    public void setCurrent(int index) {
        // The send comes first, so if it throws, the cursors keep their previous values.
        byte[] packet = ArgCodec.encodeInt("/-action/gosnippet", index);
        this.host.getHost().send(packet);
        cursor.current.setValue(index, this);
        cursor.baseline.setValue(index, this);
    }

    @Override
    public int nearestIndex(int index) {
        return Navigator.findNext(Arrays.asList(snippets), index);
    }

    @Override
    public int indexAfter(int index) {
        return Navigator.findPrevious(Arrays.asList(snippets), index);
    }
}
