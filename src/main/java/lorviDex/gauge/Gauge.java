/*
 * Holds one float reading, starting at -90, and pushes every new value to at most one listener,
 * passing null as the sender and the gauge as the data.
 */
package lorviDex.gauge;

import lorviDex.property.ChangeListener;

public class Gauge
{
    protected ChangeListener<Float> listener;
    public float value = -90;

    public void setListener(ChangeListener<Float> l)
    {
        listener = l;
    }

    public void clearListener()
    {
        listener = null;
    }

    public void setValue(float newVal)
    {
        this.value = newVal;
        if(listener != null)
        {
            listener.dataChanged(newVal, null, this);
        }
    }
}
