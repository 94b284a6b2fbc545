package lorviDex.routing6;

import lorviDex.bands.BandGroup;
import lorviDex.graphiceq.GraphicEqBands;
import lorviDex.editor.ActivityNavigator;

/** A signal group whose rows are signal selectors and whose header opens the output group editor. */
public final class OutputGroup extends SignalGroup {

    public OutputGroup(ActivityNavigator context, String title) {
        super(context, title, true);
    }

    /**
     * Output groups use signal selector rows instead of the mode selector rows of the base group.
     */
    @Override protected final BandGroup<?> createBody(ActivityNavigator navigator) {
        return new SignalSelectorFactory(navigator);
    }

    /**
     * Here the header opens a graphic EQ bands editor on the current source and selection.
     */
    @Override protected final void addHeader() {
        var editor = new GraphicEqBands(navigator, "Output group", source, selection);
        editor.attachRows();
    }

}
