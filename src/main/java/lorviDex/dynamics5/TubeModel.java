/*
 * Model that binds slots 0 through 3 to threshold, a six-step ratio curve from 1.5 to 10, a
 * six-step attack curve from 0.1 to 30 and a six-option release choice whose last option is AUTO.
 * Threshold is the pan control, and threshold, ratio and attack form the bands.
 */
package lorviDex.dynamics5;

import lorviDex.dynamics6.ThrParam2;
import lorviDex.property.Property;

public final class TubeModel extends ModelBase {
    public final Property<Float> threshold;
    public final Property<Float> ratio;
    public final Property<Float> attack;
    public final Property<Integer> release;

    TubeModel(DynamicsPlugin parent) {
        super(parent);
        threshold = parent.gainParams[0].createParam(new ThrParam2());
        ratio = parent.gainParams[1].createCurveParam(new float[]{1.5f, 2.0f, 3.0f, 4.0f, 5.0f, 10.0f}, "Ratio");
        attack = parent.gainParams[2].createCurveParam(new float[]{0.1f, 0.3f, 1.0f, 3.0f, 10.0f, 30f}, "Attack");
        release = parent.gainParams[3].createNamedChoice(new String[]{"0.1", "0.2", "0.4", "0.8", "1.6", "AUTO"}, "Release");
    }

    @Override
    public final Property<Float> getPan() {
        return threshold;
    }

    @Override
    public final Property<Float>[] getBands() {
        return new Property[] {threshold, ratio, attack};
    }

}
