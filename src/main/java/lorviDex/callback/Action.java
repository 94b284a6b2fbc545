package lorviDex.callback;

/**
 * Use this to define a group of Actions that can occur asynchronously
 */
public interface Action
{
    /**
     * Implementations are called repeatedly by TimeoutWaiter, so they should tolerate being run
     * more than once.
     */
    public void doAction();
}
