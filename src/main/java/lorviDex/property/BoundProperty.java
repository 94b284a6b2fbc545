/*
 * Property that can resolve an effective value and derive a second property from it.
 */
package lorviDex.property;

public interface BoundProperty<T> extends Property<T> {
    T resolve();

    Property<T> derive();
}
