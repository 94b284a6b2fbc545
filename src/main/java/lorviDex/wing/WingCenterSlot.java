/*
 * Bar widget preset for the centre slots, with fixed position (122, 294), bar origin (0.5, 0.32),
 * length 0.44, direction 0, and fixed colour and scale.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class WingCenterSlot extends BarWidget {
    public WingCenterSlot(ActivityNavigator context) {
        super(context);
        setPosition(122.0f, 294.0f);
        this.barColor = -1.7014117E38f;
        setBarOrigin(0.5f, 0.32f);
        this.barLength = 0.44f;
        setScale(-1.3344406E38f);
        this.direction = 0;
    }
}
