/*
 * A BarWidget preset with inset 0.8 and bar length 0.68; the caller supplies the position and the
 * second bar-origin value.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class FairKnob extends BarWidget {
    public FairKnob(ActivityNavigator nav, float pointerOriginY, float x, float y) {
        super(nav);
        setPosition(x, y);
        this.barColor = -1.7014117E38f;

        setBarOrigin(0.5f, pointerOriginY);
        setInset(0.8f);
        this.barLength = 0.68f;
    }
}
