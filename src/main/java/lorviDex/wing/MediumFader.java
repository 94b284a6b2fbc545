/*
 * A BarWidget preset with no placement arguments: position 137, 265, inset 0.7 and bar length
 * 0.65, with direction left unset.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class MediumFader extends BarWidget {
    public MediumFader(ActivityNavigator nav) {
        super(nav);
        setPosition(137, 265);
        this.barColor = -1.7014117E38f;

        setBarOrigin(0.5f, 0.37f);
        setInset(0.7f);
        this.barLength = 0.65f;
        setScale(-4.2535296E37f);
    }
}
