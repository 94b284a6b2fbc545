/*
 * A CheckBoxBinding built from the "wing_ssl_sw_off" and "wing_ssl_sw_on" image keys, with no
 * further settings.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.toggles.CheckBoxBinding;

public final class SslSwitch extends CheckBoxBinding {
    public SslSwitch(ActivityNavigator nav) {
        super(nav, "wing_ssl_sw_off", "wing_ssl_sw_on");
    }
}
