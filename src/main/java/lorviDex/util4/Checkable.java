/*
 * Lets a surface report isActive and optionally respond to tick, which does nothing by default.
 */
package lorviDex.util4;

public interface Checkable {
    boolean isActive();

    default void tick() {
    }
}
