/*
 * Gauge that also remembers the largest value ever set, starting from -10f, before handing the
 * value to the base gauge and its listener.
 */
package lorviDex.gauge;

import lorviDex.property.ChangeListener;

public final class MaxGauge extends Gauge
{
    public float maximum = -10f;

    public final void setListener(ChangeListener<Float> l)
    {
        listener = l;
    }

    public final void clearListener()
    {
        listener = null;
    }

    public final void setValue(float newVal)
    {
        if(newVal > maximum)
            maximum = newVal;
        super.setValue(newVal);
    }
}
