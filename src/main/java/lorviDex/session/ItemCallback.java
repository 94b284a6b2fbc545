/*
 * Callback handed to setRoute so an item can be renamed, opened or closed.
 */
package lorviDex.session;

public interface ItemCallback {

    void setName(String name);

    void open();

    void close();
}
