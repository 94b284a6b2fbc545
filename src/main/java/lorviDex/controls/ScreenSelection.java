/*
 * Holds screen selection state: enabled is a local value that starts false, while page and
 * selectedIndex come from connector keys with default 0 and are registered with the targeter.
 */
package lorviDex.controls;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class ScreenSelection {
    final public Property<Boolean> enabled = BaseProperty.createValue(Boolean.FALSE);
    final public Property<Integer> selectedIndex;
    final public Property<Integer> page;

    public ScreenSelection(ValueListener targeter, MixerBase<?> host) {
        this.page = host.connector.createInteger("/-stat/screen/CHAN/page", 0);
        this.selectedIndex = host.connector.createInteger("/-stat/selidx", 0);
        targeter.onValue(selectedIndex, true);
        targeter.onValue(page, true);
    }
}
