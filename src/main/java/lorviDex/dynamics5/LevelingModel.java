/*
 * Leveling model that binds slots 0 through 4 to threshold, a seventeen-step ratio curve, an
 * enable toggle, release and a listen toggle. It also overrides getRelease, and its bands are
 * threshold, ratio and release.
 */
package lorviDex.dynamics5;

import lorviDex.dynamics6.ReleaseMsParam2;
import lorviDex.dynamics6.ThrParam2;
import lorviDex.property.Property;

public final class LevelingModel extends ModelBase {
    public final Property<Float> threshold;
    public final Property<Float> ratio;
    public final Property<Boolean> enabled, listen;
    public final Property<Float> release;

    LevelingModel(DynamicsPlugin parent) {
        super(parent);
        threshold = parent.gainParams[0].createParam(new ThrParam2());
        float[] xTable = {1.1f, 1.2f, 1.3f, 1.5f, 1.7f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 5.0f, 6.0f, 8.0f, 10.0f, 20f, 50.0f, 100f};
        ratio = parent.gainParams[1].createCurveParam(xTable, "Ratio");
        enabled = parent.gainParams[2].createToggle(null, 0, 1);
        // Release sits on slot 3 and listen on slot 4, so the order in which the fields are
        // declared does not match slot order.
        release = parent.gainParams[3].createParam(new ReleaseMsParam2());
        listen = parent.gainParams[4].createToggle(null, 0, 1);
   }

    @Override
    public final Property<Float> getPan() {
        return threshold;
    }

    @Override
    public final Property<Float> getRelease() {
        return release;
    }
    @Override
    public final Property<Float>[] getBands() {
        return new Property[] {threshold, ratio, release};
    }
}
