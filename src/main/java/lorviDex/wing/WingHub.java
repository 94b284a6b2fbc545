/*
 * Bar widget preset for the hubs; unlike the slot presets, it sets an inset of 0.6 and a length of
 * 0.55, never calls setScale, and uses direction -1.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class WingHub extends BarWidget {
    public WingHub(ActivityNavigator context) {
        super(context);
        setPosition(120.0f, 305.0f);
        this.barColor = -1.7014117E38f;
        setBarOrigin(0.5f, 0.45f);
        setInset(0.6f);
        this.barLength = 0.55f;
        this.direction = -1;
    }
}
