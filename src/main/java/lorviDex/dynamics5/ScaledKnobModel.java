/*
 * Four-knob model that binds slots 0 through 3 to input, threshold, time and bias, with a dB
 * converter that scales values by 19. Threshold is the pan control, and threshold and input form
 * the bands.
 */
package lorviDex.dynamics5;

import lorviDex.dynamics6.BiasParam;
import lorviDex.dynamics6.InputParam;
import lorviDex.dynamics6.ThresholdParam;
import lorviDex.dynamics6.TimeParam;
import lorviDex.property.Property;

public final class ScaledKnobModel extends ModelBase {
    private static float scale(float value) {
        return value * 19f;
    }

    public final Property<Float> input, threshold, time, bias;

    public ScaledKnobModel(DynamicsPlugin parent) {
        super(parent);
        // With scale as the dbConverter, a value of 0.5 becomes 9.5 and a value of 1 becomes 19.
        dbConverter = ScaledKnobModel::scale;
        input = parent.gainParams[0].createParam(new InputParam());
        threshold = parent.gainParams[1].createParam(new ThresholdParam());
        time = parent.gainParams[2].createParam(new TimeParam());
        bias = parent.gainParams[3].createParam(new BiasParam());
    }

    @Override
    public final Property<Float> getPan() {
        return threshold;
    }

    @Override
    public final Property<Float>[] getBands() {
        return new Property[]{threshold, input};
    }
}
