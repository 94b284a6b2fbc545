/*
 * Non-final bar widget preset at (125, 293) with length 0.58; the second coordinate of its bar
 * origin and its direction come from the caller, so subclasses pick them.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public class WingSprite extends BarWidget {
    public WingSprite(ActivityNavigator context, float barOriginY, int direction) {
        super(context);
        setPosition(125.0f, 293.0f);
        this.barColor = -1.5346067E38f;
        setBarOrigin(0.5f, barOriginY);
        this.barLength = 0.58f;
        setScale(-1.3344406E38f);
        this.direction = direction;
    }
}
