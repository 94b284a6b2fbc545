package lorviDex.callback;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

import java.util.concurrent.TimeoutException;

/*
 * Similar to a transaction: this waits for a callback to happen
 * or until timeout is reached
 */
public final class TimeoutWaiter<T> implements ChangeListener<T>
{
    private volatile boolean received = false;
    private final Property<T> source;
    /*
     * Create object to wait on property events
     * Make sure callback is on a different thread than current
     */
    public TimeoutWaiter(Property<T> property)
    {
        source = property;
    }

    /*
     * originalAction must not be run in same thread as native callback
     * This will run originalAction at most 10 times, stopping if it ever receives a callback
     * This may not be called in the same thread that will get the callback
     */
    public final void runUntilReceived(Action originalAction) throws TimeoutException
    {
        //register listener
        source.addListener(this);
        // Reset after the listener is registered so a callback from an earlier run cannot count.
        received = false;

        // Up to 10 tries of about one second each, so roughly ten seconds before timing out.
        for(int i=0; i<10; i++)
        {
            originalAction.doAction();
            try{
                Thread.sleep(500); //fire away
                if(received)
                {
                    source.removeListener(this);
                    return;
                }
                Thread.sleep(500); //consume any unrecognized callbacks
            }catch (InterruptedException e){}
        }
        // The listener is always removed before returning or throwing.
        source.removeListener(this);
        throw new TimeoutException("No callback received in time");
    }

    public final void dataChanged(T nv, Object sender, Object data)
    {
        received = true;
    }
}
