/*
 * Bar widget preset like the centre and side slots, but its colour is passed in, its bar origin's
 * second coordinate is 0.65, and its direction is 1.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class WingLevelSlot extends BarWidget {
    public WingLevelSlot(ActivityNavigator context, float barColor) {
        super(context);
        setPosition(122.0f, 294.0f);
        this.barColor = barColor;
        setBarOrigin(0.5f, 0.65f);
        this.barLength = 0.44f;
        setScale(-1.3344406E38f);
        this.direction = 1;
    }
}
