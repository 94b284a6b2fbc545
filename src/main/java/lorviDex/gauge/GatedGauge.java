/*
 * Gauge whose updates are dropped while a bound boolean property is false. It follows that
 * property through its change callback.
 */
package lorviDex.gauge;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class GatedGauge extends Gauge implements ChangeListener
{
    private boolean enabled;

    /**
     * This is called when I am enabled or disabled
     */
    public final void dataChanged(Object newVal, Object sender, Object desc)
    {
        // Each enable or disable writes 0 straight into value, so the gauge's own listener is not
        // told about this reset.
        enabled = (Boolean)newVal;
        value = 0;
    }

    public final void bindEnabled(Property<Boolean> source)
    {
        // The listener is registered before the current value is read, so the gate starts out
        // matching the source.
        source.addListener(this);
        enabled = source.getValue();
    }

    public final void setValue(float newVal)
    {
        if(!enabled) return;
        super.setValue(newVal);
    }
}
