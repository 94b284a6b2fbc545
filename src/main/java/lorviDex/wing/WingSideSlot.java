/*
 * Bar widget preset that matches WingCenterSlot in position, colour, length and scale, but uses
 * bar origin 0.42 instead of 0.32 and direction -1 instead of 0.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class WingSideSlot extends BarWidget {
    public WingSideSlot(ActivityNavigator context) {
        super(context);
        setPosition(122.0f, 294.0f);
        this.barColor = -1.7014117E38f;
        setBarOrigin(0.5f, 0.42f);
        this.barLength = 0.44f;
        setScale(-1.3344406E38f);
        this.direction = -1;
    }
}
