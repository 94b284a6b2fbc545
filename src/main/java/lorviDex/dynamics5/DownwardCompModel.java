/*
 * Downward compressor model that binds plugin slots 0 through 7 to threshold, ratio, attack,
 * release, three toggles and a gain-reduction limit. The ratio uses a table converter that snaps a
 * value to its nearest table entry. Threshold and ratio form the bands, and threshold is also the
 * pan control.
 */
package lorviDex.dynamics5;

import lorviDex.converter.LabelledConverter;
import lorviDex.dynamics6.AttackParam2;
import lorviDex.dynamics6.GrLimitParam;
import lorviDex.dynamics6.ReleaseParam2;
import lorviDex.dynamics6.ThresholdParam2;
import lorviDex.property.Property;

public final class DownwardCompModel extends ModelBase {
    public final Property<Float> threshold;
    public final Property<Float> ratio;
    public final Property<Float> attack;
    public final Property<Float> release;
    public final Property<Boolean> enabled, listen, stereo;
    public final Property<Float> grLimit;

    public DownwardCompModel(DynamicsPlugin parent) {
        super(parent);
        this.threshold = parent.gainParams[0].createParam(new ThresholdParam2());
        // Twelve ratio steps: seven ascending positive values followed by five negative ones.
        LabelledConverter ratioCurve = new DownwardRatioCurve(this, new float[]{1.2f, 1.3f, 1.6f, 2, 3, 5, 10, -0.3f, -1, -2, -3, -4});
        ratioCurve.label = "Ratio";
        this.ratio = parent.gainParams[1].createParam(ratioCurve);
        this.attack = parent.gainParams[2].createParam(new AttackParam2());
        this.release = parent.gainParams[3].createParam(new ReleaseParam2());
        this.enabled = parent.gainParams[4].createToggle(null, 0, 1);
        this.listen = parent.gainParams[5].createToggle(null, 0, 1);
        this.stereo = parent.gainParams[6].createToggle(null, 0, 1);
        this.grLimit = parent.gainParams[7].createParam(new GrLimitParam());
    }

    @Override
    public final Property<Float> getPan() {
        return threshold;
    }

    @Override
    public final Property<Float>[] getBands() {
        return new Property[]{threshold, ratio};
    }
}
