/*
 * Shows the single "led_base" image in both states; only the color changes, from 0 when off to the
 * given onColor.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.toggles.CheckBoxBinding;

public final class LedSwitch extends CheckBoxBinding {
    public LedSwitch(ActivityNavigator nav, float onColor) {
        super(nav, "led_base", "led_base");
        this.offColor = 0f;
        this.onColor = onColor;
    }
}
