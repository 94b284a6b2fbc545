/*
 * Exposes a persisted integer type property. Implementations may return null when a band has no
 * type.
 */
package lorviDex.eq;

import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;

public interface TypeSource {

    @Persisted
    Property<Integer> getType();
}
