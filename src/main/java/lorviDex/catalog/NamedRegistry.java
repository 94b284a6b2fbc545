/*
 * Holds items in a map keyed by name; find returns null when no item has that name.
 */
package lorviDex.catalog;

import java.util.HashMap;
import java.util.Map;

public final class NamedRegistry<T extends Named> {

    public final Map<String, T> items = new HashMap<>();

    public final T find(String name) {
        return items.get(name);
    }
}
