package lorviDex.eq;

import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;

/**
 * Persisted enabled switch and band values of a graphic EQ, plus the band centre frequencies.
 */
public interface GraphicEqParams {

    @Persisted
    Property<Boolean> getEnabled();

    @Persisted
    Property<Float>[] getValues();

    float[] getBandFrequencies();

}
