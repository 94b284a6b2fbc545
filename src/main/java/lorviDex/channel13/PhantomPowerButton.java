/*
 * +48V check box set to mode 1. A plain click only posts a notice through ParamBus saying the
 * switch must be held to toggle.
 */
package lorviDex.channel13;

import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;

public final class PhantomPowerButton extends CheckBox {
    public PhantomPowerButton(ActivityNavigator navigator) {
        super(navigator, "+48V");
        setMode(1);
    }

    @Override
    public final void onClick(int source) {
        // Overrides the click so that a tap changes nothing and only shows the notice.
        ParamBus.notify("Hold to toggle +48V", 0);
    }
}
