package lorviDex.parameter;

import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;

/**
 * Control with a persisted enable property and a set of band properties.
 */
public interface StatefulControl {

    /**
     * Provides access to the node's enable/disable control.
     *
     * @return Property containing enable state
     */
    @Persisted
    Property<Boolean> getEnabled();

    Property<Float>[] getBands();
}
