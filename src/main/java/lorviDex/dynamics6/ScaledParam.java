/*
 * Routes LevelParam's position and raw conversions straight to the inherited toNormalized and
 * toValue. Both overrides are final.
 */
package lorviDex.dynamics6;

import lorviDex.dynamics8.LevelParam;

public class ScaledParam extends LevelParam {
    @Override
    public final float toPosition(float value) {
        return this.toNormalized(value);
    }

    @Override
    public final float toRaw(float value) {
        return this.toValue(value);
    }
}
