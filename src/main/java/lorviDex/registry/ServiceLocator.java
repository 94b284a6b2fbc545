/*
 * Declares lookup of an instance by class and registration of an instance.
 */
package lorviDex.registry;

public interface ServiceLocator {
    <T> T get(Class<T> clazz);
    void add(Object instance);
}
