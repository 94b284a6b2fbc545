package lorviDex.wing;

import lorviDex.ui.knob.BarWidget;
import lorviDex.editor.ActivityNavigator;

/**
 * Bar widget at (120, 298) with a fixed bar colour, origin (0.5, 0.56), bar length and scale; only
 * the direction comes from the caller.
 */
public final class KnobWithIndex extends BarWidget {
    public KnobWithIndex(ActivityNavigator navigator, int direction) {
        super(navigator);
        setPosition(120.0f, 298.0f);
        barColor = -17.014117E37f;
        setBarOrigin(0.5f, 0.56f);
        barLength = 0.52f;
        setScale(-13.344406E37f);
        this.direction = direction;
    }
}
