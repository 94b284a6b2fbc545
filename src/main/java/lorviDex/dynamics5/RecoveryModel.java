/*
 * Model that binds all nine slots, 0 through 8: three toggles, a high threshold, a shelf, a
 * five-step ratio curve from 1.5 to 6, two six-option recovery choices and an auto-release toggle.
 * Shelf is the pan control, and shelf and ratio form the bands.
 */
package lorviDex.dynamics5;

import lorviDex.binding2.IntToFloatBinding;
import lorviDex.dynamics6.ThresholdHighParam;
import lorviDex.dynamics6.ThresholdShelfParam;
import lorviDex.property.Property;

public final class RecoveryModel extends ModelBase {
    public final Property<Boolean> enabled, listen, bypass;
    public final Property<Float> threshold, shelf, ratio;
    public final Property<Integer> recovery, fastRecovery;
    public final Property<Boolean> autoRelease;

    public RecoveryModel(DynamicsPlugin parent) {
        super(parent);
        enabled = parent.gainParams[0].createToggle(null, 0, 1);
        threshold = parent.gainParams[1].createParam(new ThresholdHighParam());
        recovery = parent.gainParams[2].createNamedChoice(new String[]{"50", "100", "200", "800", "A1", "A2"}, "Recovery");
        listen = parent.gainParams[3].createToggle(null, 0, 1);
        bypass = parent.gainParams[4].createToggle(null, 0, 1);
        shelf = parent.gainParams[5].createParam(new ThresholdShelfParam());
        ratio = parent.gainParams[6].createCurveParam(new float[]{1.5f, 2.0f, 3.0f, 4.0f, 6},  "Ratio");
        // Both recovery choices carry the label Recovery; they differ in their option lists and in
        // their slots, 2 and 7.
        fastRecovery = parent.gainParams[7].createNamedChoice(new String[]{"100", "400", "800", "1500", "A1", "A2"}, "Recovery");
        autoRelease = parent.gainParams[8].createToggle(null, 0, 1);
    }

    @Override
    public final Property<Float> getPan() {
        return shelf;
    }

    @Override
    public final Property<Integer> getType() {
        // Builds a new IntToFloatBinding over the float ratio on every call to expose it as the
        // integer type property.
        return new IntToFloatBinding(ratio);
    }

    @Override
    public final Property<Float>[] getBands() {
        return new Property[] {shelf, ratio};
    }

}
