package lorviDex.fit;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.signal.ExponentialSmoother;

/**
 * Class that waits until a number of updates has been received.
 */
public final class FitWaiter implements ChangeListener<float[]>
{
    public int count;
    public final ExponentialSmoother[] buffers;
    public final int limit;

    @Override
    public final void dataChanged(float[] value, Object sender, Object previous)
    {
        float[] values = value;

        // Feed each smoother
        for (int i = 0; i < buffers.length; i++)
        {
            // values must have at least as many entries as there are buffers.
            buffers[i].update(values[i]);
        }

        count++;

        // From the limit onward, every update notifies again.
        if (count >= limit)
        {
            synchronized (this)
            {
                this.notifyAll();
            }
        }
    }

    public FitWaiter(int bandCount)
    {
        buffers = new ExponentialSmoother[bandCount];
        count = 0;

        // Fifty updates are needed, and this also sets the smoother length.
        limit = 50;

        for (int i = 0; i < bandCount; i++)
        {
            buffers[i] = new ExponentialSmoother(limit);
        }
    }


    /**
     * Runs the waiter on the specified property.
     * @param p the property to be listened
     * @throws InterruptedException when interrupted while waiting
     */
    public final void runAndWait(Property<float[]> p) throws InterruptedException
    {
        // The listener is added before waiting starts; a notify that arrives before wait() is
        // entered is lost, and a spurious wakeup can return early.
        p.addListener(this);

        // Wait till max events fired
        synchronized (this)
        {
            this.wait();
        }

        // Remove
        p.removeListener(this);
    }
}
