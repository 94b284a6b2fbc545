/*
 * Sets up a bar widget at a fixed position (130, 280) with a centred bar origin, half inset and
 * half-length bar, while the caller supplies the vertical origin and direction.
 */
package lorviDex.wing;

import lorviDex.ui.knob.BarWidget;
import lorviDex.editor.ActivityNavigator;

public class BaseKnob extends BarWidget {
    public BaseKnob(ActivityNavigator navigator, float barOriginY, int direction) {
        super(navigator);
        setPosition(130.0f, 280.0f);
        setBarOrigin(0.5f, barOriginY);
        setInset(0.5f);
        barLength = 0.5f;
        this.direction = direction;
    }
}
