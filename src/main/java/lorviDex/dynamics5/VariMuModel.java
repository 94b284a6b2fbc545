/*
 * Model that binds slots 0 through 4 to threshold, a ratio curve, attack, release and an enable
 * toggle. Threshold is the pan control, and the four float parameters form the bands.
 */
package lorviDex.dynamics5;

import lorviDex.dynamics6.AttackMsParam;
import lorviDex.dynamics6.ReleaseMsParam;
import lorviDex.dynamics6.ThrParam;
import lorviDex.property.Property;

public final class VariMuModel extends ModelBase {
    public final Property<Float> threshold;
    public final Property<Float> ratio;
    public final Property<Float> attack;
    public final Property<Float> release;
    public final Property<Boolean> enabled;

    VariMuModel(DynamicsPlugin parent) {
        super(parent);
        threshold = parent.gainParams[0].createParam(new ThrParam());
        // Thirteen ascending ratio steps that end at 10, a shorter table than the ones in the
        // compressor and leveling models.
        float[] xTable = {1.1f, 1.2f, 1.3f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 5.0f, 6.0f, 8.0f, 10.0f};
        ratio = parent.gainParams[1].createCurveParam(xTable, "Ratio");
        attack = parent.gainParams[2].createParam(new AttackMsParam());
        release = parent.gainParams[3].createParam(new ReleaseMsParam());
        enabled = parent.gainParams[4].createToggle(null, 0, 1);
    }

    @Override
    public final Property<Float> getPan() {
        return threshold;
    }

    @Override
    public final Property<Float>[] getBands() {
        return new Property[]{threshold, ratio, attack, release};
    }
}
