/*
 * Bar widget at (120, 298) with a preset scale, a fixed origin and a fixed bar length; the caller
 * supplies only the bar colour.
 */
package lorviDex.wing;

import lorviDex.ui.knob.BarWidget;
import lorviDex.editor.ActivityNavigator;

public final class CustomKnob extends BarWidget {
    public CustomKnob(ActivityNavigator navigator, float color) {
        super(navigator);
        setPosition(120.0f, 298.0f);
        barColor = color;
        setBarOrigin(0.5f, 0.325f);
        barLength = 0.52f;
        setScale(-13.344406E37f);
    }
}
