package lorviDex.registry;

import lorviDex.scene.Traversal;

import java.util.HashMap;
import java.util.Map;

/**
 * Manager for global instances.
 */
public final class SingletonRegistry implements ServiceLocator {

    /**
     * Only one instance is kept per key, so registering another type with the same key replaces
     * the previous instance.
     */
    @Traversal
    private final Map<String, Object> instances = new HashMap<>();

    /**
     * Register an instance to be locatable by the value of its registry key annotation.
     */
    @Override
    public final void add(Object instance) {
        // Throws when no key is found on the class, its inherited annotations or its interfaces; a
        // null instance fails on getClass.
        String key = requireKey(resolveKey(instance.getClass()));
        instances.put(key, instance);
    }

    /**
     * Find an instance of the given type. The type must be annotated with a registry key.
     */
    @Override
    public final <T> T get(Class<T> clazz) {
        String key = requireKey(resolveKey(clazz));
        // Returns null when nothing is registered under the key; cast throws if the stored
        // instance is not of clazz.
        return clazz.cast(instances.get(key));
    }

    /**
     * Resolve the registry key from the class or an interface
     */
    private static String resolveKey(Class<?> clazz) {
        String key = null;
        Singleton ann = clazz.getAnnotation(Singleton.class);
        if (ann == null) {
            // Only directly declared interfaces are searched, depth first, and the first one found
            // wins; superclass interfaces are seen only through the inherited annotation.
            for (Class<?> iface : clazz.getInterfaces()) {
                key = resolveKey(iface);
                if (key != null) {
                    break;
                }
            }
        } else {
            key = ann.key();
        }
        return key;
    }

    /**
     * Validate registry key for null.
     */
    private static String requireKey(String key) {
        if (key == null) {
            throw new RuntimeException("Singleton annotation missing");
        }
        return key;
    }
}
