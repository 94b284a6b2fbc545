/*
 * Builds a fixed track of 100 Scene objects keyed root + "scene/" + the three-digit index and
 * navigates over them. setCurrent sends a goscene action with the index to the host, then moves
 * the current and baseline cursor properties to it, with this list as the source. Neighbour
 * searches delegate to Navigator over a list view of the array.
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
 * Class to access the show scene list
 */
public final class SceneList implements Track {
    final public Cursor2 cursor = new Cursor2();

    final private MixerBase<?> host;

    final public Scene[] scenes;

    public SceneList(final String root, final MixerBase<?> host, final ValueListener targeter, final boolean listen) {
        this.host = host;

        final int sceneCount = 100;
        scenes = new Scene[sceneCount];
        for (int i = 0; i < scenes.length; i++) {
            scenes[i] = new Scene( root +  "scene/" + Formats.threeDigits(i), i, host,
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
        // Returns the fixed length, 100.
        return this.scenes.length;
    }

    @Override
    public LabeledSelectable getEntry(int index) {
        // There is no range check, so indexes outside 0 to 99 throw
        // ArrayIndexOutOfBoundsException.
        return scenes[index];
    }

    @Override
    public void setCurrent(int index) {
        byte[] packet = ArgCodec.encodeInt("/-action/goscene", index);
        this.host.getHost().send(packet);
        cursor.current.setValue(index, this);
        cursor.baseline.setValue(index, this);
    }

    @Override
    public int nearestIndex(int index) {
        // Arrays.asList wraps the array without copying, so each call sees the current scene
        // state.
        return Navigator.findNext(Arrays.asList(scenes), index);
    }

    @Override
    public int indexAfter(int index) {
        return Navigator.findPrevious(Arrays.asList(scenes), index);
    }
}
