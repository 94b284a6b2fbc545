/*
 * Bar widget fixed at position (120, 298) with a preset scale; it takes nothing but the navigator.
 */
package lorviDex.wing;

import lorviDex.ui.knob.BarWidget;
import lorviDex.editor.ActivityNavigator;

public final class CompactKnob extends BarWidget {
    public CompactKnob(ActivityNavigator navigator) {
        super(navigator);
        setPosition(120.0f, 298.0f);
        setScale(-13.344406E37f);
    }
}
