/*
 * Shows a filter response graph that takes no input: press, drag and release all return false and
 * no children are accepted, so ResultPanel can display the state's bands without them being
 * edited.
 */
package lorviDex.equalizer2;

import lorviDex.channel14.FilterBandView;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mo.Color;

final class ReadOnlyGraph extends FilterBandView {
    final CurveEqualizer.ResultPanel panel;

    ReadOnlyGraph(CurveEqualizer.ResultPanel panel, ActivityNavigator navigator, Color[] colors) {
        super(navigator, true, true, false, 50, colors);
        this.panel = panel;
    }

    @Override
    public final boolean acceptsChildren() {
        return false;
    }

    @Override
    public final boolean pressAt(int x, int y, int pressure, int pointer) {
        return false;
    }

    @Override
    public final boolean dragTo(int x, int y, int pointer) {
        return false;
    }

    @Override
    public final boolean releaseAt(int x, int y, int pointer) {
        return false;
    }
}
