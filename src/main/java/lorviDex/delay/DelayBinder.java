/*
 * Applies a stored delay to a mixer through the mixer's monitor TimingOptions whenever that
 * monitor is enabled. It listens to the monitor's enabled flag from construction until unbind. A
 * change to true, or setDelay while enabled, calls apply with the current delay.
 */
package lorviDex.delay;

import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;

public final class DelayBinder implements ChangeListener
{
    @Override
    public final void dataChanged(Object newValue, Object source, Object origin)
    {
        var checked = (Boolean) newValue;
        if (owner != null && checked)
        {
            owner.apply(delay, target);
        }
    }

    private final TimingOptions owner;

    private final MixerBase<?> target;
    private int delay;

    public DelayBinder(final MixerBase<?> mixerBase)
    {
        target = mixerBase;
        owner = mixerBase.monitor;
        // With no monitor, the binder stays inert: no listener is added and setDelay only stores
        // the value.
        if (owner == null)
        {
            return;
        }
        owner.enabled.addListener(this);
    }

    public final void unbind()
    {
        if (owner != null)
        {
            owner.enabled.removeListener(this);
        }
    }

    public final void setDelay(final int delay)
    {
        this.delay = delay;
        if (owner != null)
        {
            if (owner.enabled.getValue())
            {
                owner.apply(delay, target);
            }
        }
    }
}
