/*
 * Bar widget preset whose position comes from the constructor, with a fixed colour, bar origin
 * (0.5, 0.54), the longest bar length in this package at 0.9, and direction -1.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class WingPivotSlot extends BarWidget {
    public WingPivotSlot(ActivityNavigator context, float left, float top) {
        super(context);
        setPosition(left, top);
        this.barColor = -4.2535296E37f;
        setBarOrigin(0.5f, 0.54f);
        this.barLength = 0.9f;
        setScale(-1.3344406E38f);
        this.direction = -1;
    }
}
