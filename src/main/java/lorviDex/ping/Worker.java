/*
 * Declares a generic task with start and a connection-loss callback.
 */
package lorviDex.ping;

public interface Worker<T> {

    public void start();

    public void onConnectionLost();

}
