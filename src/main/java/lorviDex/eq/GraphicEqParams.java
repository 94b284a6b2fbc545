package lorviDex.eq;

import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;

/**
 * Persisted enabled switch and band values of a graphic EQ, plus plain gain values.
 */
public interface GraphicEqParams {

    @Persisted
    Property<Boolean> getEnabled();

    @Persisted
    Property<Float>[] getValues();

    float[] getGainValues();

}
