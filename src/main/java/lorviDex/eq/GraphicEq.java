/*
 * Keeps a graphic EQ's on switch and per-band value properties in public fields, exposed through
 * GraphicEqParams. Subclasses supply the band frequencies.
 */
package lorviDex.eq;

import lorviDex.property.Property;
import lorviDex.scene.Traversal;

/**
 * A graphic equalizer
 */
public abstract class GraphicEq implements GraphicEqParams {

    @Traversal(prefix = "geq.on")
    public Property<Boolean> enabled;

    /**
     * One property per band. getValues returns this same array, not a copy.
     */
    @Traversal(prefix = "geq.val")
    public Property<Float>[] values;

    @Override
    public final Property<Boolean> getEnabled() {
        return enabled;
    }

    @Override
    public final Property<Float>[] getValues() {
        return values;
    }
}
