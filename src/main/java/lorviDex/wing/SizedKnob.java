/*
 * Bar widget placed at a position chosen by the caller, with a fixed bar colour, origin (0.5,
 * 0.41), half-length bar and direction -1.
 */
package lorviDex.wing;

import lorviDex.ui.knob.BarWidget;
import lorviDex.editor.ActivityNavigator;

public final class SizedKnob extends BarWidget {
    public SizedKnob(ActivityNavigator navigator, float x, float y) {
        super(navigator);
        setPosition(x, y);
        barColor = -17.014117E37f;
        setBarOrigin(0.5f, 0.41f);
        barLength = 0.5f;
        direction = -1;
    }
}
