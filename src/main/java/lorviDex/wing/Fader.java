/*
 * A BarWidget preset with a fixed position of 130, 280, a bar length of 0.44 and direction 1, the
 * opposite of SmallFader's -1.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class Fader extends BarWidget {
    public Fader(ActivityNavigator nav) {
        super(nav);
        setPosition(130, 280);
        this.barColor = -1.7014117E38f;

        setBarOrigin(0.5f, 0.57f);
        this.barLength = 0.44f;

        setScale(-1.3344406E38f);
        direction = 1;
    }
}
