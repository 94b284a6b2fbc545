/*
 * Bar widget at (110, 320) with a fixed colour, origin (0.5, 0.36), inset 0.74 and bar length
 * 0.67; its direction is not set here.
 */
package lorviDex.wing;

import lorviDex.ui.knob.BarWidget;
import lorviDex.editor.ActivityNavigator;

public final class TallKnob extends BarWidget {
    public TallKnob(ActivityNavigator navigator) {
        super(navigator);
        setPosition(110.0f, 320.0f);
        barColor = -17.014117E37f;
        setBarOrigin(0.5f, 0.36f);
        setInset(0.74f);
        barLength = 0.67f;
    }
}
