/*
 * Callback receiving a new value, the caller's data and the originating property.
 */
package lorviDex.property;

public interface ChangeListener<T> {
    void dataChanged(T data, Object source, Object origin);
}
