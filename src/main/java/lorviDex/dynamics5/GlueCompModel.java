/*
 * Compressor model that binds slots 0 through 6 to threshold, a seventeen-step ratio curve from
 * 1.1 to 100, attack, release, a mid threshold, a second release and an enable toggle. All six
 * float parameters form the bands, and threshold is also the pan control.
 */
package lorviDex.dynamics5;

import lorviDex.dynamics6.FastAttackParam;
import lorviDex.dynamics6.SlowReleaseParam;
import lorviDex.dynamics6.ThresholdDeepParam;
import lorviDex.dynamics6.ThresholdMidParam;
import lorviDex.property.Property;

public final class GlueCompModel extends ModelBase {
    public final Property<Float> threshold;
    public final Property<Float> ratio;
    public final Property<Float> attack;
    public final Property<Float> release;
    public final Property<Float> midThreshold;
    public final Property<Float> secondRelease;
    public final Property<Boolean> enabled;


    GlueCompModel(DynamicsPlugin parent) {
        super(parent);
        threshold = parent.gainParams[0].createParam(new ThresholdDeepParam());
        float[] xTable = {1.1f, 1.2f, 1.3f, 1.5f, 1.7f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 5.0f, 6.0f, 8.0f, 10.0f, 20f, 50.0f, 100f};
        ratio = parent.gainParams[1].createCurveParam(xTable, "Ratio");
        attack = parent.gainParams[2].createParam(new FastAttackParam());
        release = parent.gainParams[3].createParam(new SlowReleaseParam());
        midThreshold = parent.gainParams[4].createParam(new ThresholdMidParam());
        // Uses the same SlowReleaseParam type as the release on slot 3, but gets its own slot and
        // its own converter instance.
        secondRelease = parent.gainParams[5].createParam(new SlowReleaseParam());
        enabled = parent.gainParams[6].createToggle(null, 0, 1);
    }

    @Override
    public final Property<Float> getPan() {
        return threshold;
    }

    @Override
    public final Property<Float>[] getBands() {
        return new Property[] {threshold, ratio, attack, release, midThreshold, secondRelease};
    }
}
