/*
 * Abstract parametric EQ control whose enabled state is the peqEnabled field, traversed under
 * "peq.on". Subclasses supply the bands, parameter setting and reset.
 */
package lorviDex.parameter;

import lorviDex.eq.ParametricBand;
import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

import org.dranevik.mixingstation.core.data.console.channels.items.SignalProcessor;

public abstract class PeqControl implements StatefulControl, SignalProcessor {

    @Traversal(prefix = "peq.on")
    public Property<Boolean> peqEnabled;

    public abstract void setParameter(int index, Object object);

    @Persisted
    public abstract ParametricBand[] getBands2();

    /**
     * Final, so every subclass reports peqEnabled; it returns null until that field is assigned.
     */
    @Override
    public final Property<Boolean> getEnabled() {
        return peqEnabled;
    }


    public abstract void reset();
}
