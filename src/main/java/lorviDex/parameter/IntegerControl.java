package lorviDex.parameter;

import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;

/**
 * Control exposing a persisted integer mode.
 */
public interface IntegerControl {

    @Persisted
    Property<Integer> getMode();

}
