/*
 * A BarWidget preset whose position comes from the caller, while bar origin, length 0.52, scale
 * and direction -1 are fixed.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class SmallFader extends BarWidget {
    public SmallFader(ActivityNavigator nav, float x, float y) {
        super(nav);
        setPosition(x, y);
        this.barColor = -4.2535296E37f;

        setBarOrigin(0.5f, 0.46f);
        this.barLength = 0.52f;

        setScale(-1.3344406E38f);
        this.direction = -1;
    }
}
