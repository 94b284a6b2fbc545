/*
 * Compressor model that binds plugin slots 0 and 1: slot 0 holds a linear threshold parameter, and
 * slot 1 holds a ratio curve of sixteen steps from 1.1 to 50. Both form the bands, and slot 0 is
 * also the pan control.
 */
package lorviDex.dynamics5;

import lorviDex.dynamics6.ThresholdLinearParam;
import lorviDex.property.Property;

public final class CompressorModel extends ModelBase {
    public final Property<Float> mode;
    public final Property<Float>  ratio;

    CompressorModel(DynamicsPlugin parent) {
        super(parent);
        mode = parent.gainParams[0].createParam(new ThresholdLinearParam());
        float[] xTable = {1.1f, 1.2f, 1.3f, 1.5f, 1.7f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 5.0f, 6.0f, 8.0f, 10.0f, 20f, 50.0f};
        ratio = parent.gainParams[1].createCurveParam(xTable, "Comp");
    }

    @Override
    public final Property<Float> getPan() {
        return mode;
    }

    @Override
    public final Property<Float>[] getBands() {
        return new Property[] {mode, ratio};
    }
}
