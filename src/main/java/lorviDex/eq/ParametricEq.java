/*
 * Parametric EQ whose bands reset to evenly spread frequencies, centred gain and the default Q.
 */
package lorviDex.eq;

import lorviDex.converter.BaseConverter;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

/**
 * Generic implementation of {@link PeqControl}
 */
public abstract class ParametricEq extends PeqControl {

    @Traversal(prefix = "peq.bands")
    protected ParametricBand[] bands;

    @Override
    public final void reset() {
        // Resets every band in order with a null change context.
        for (int i = 0; i < bands.length; i++)
            setParameter(i, null);
    }

    @Override
    public void setParameter(int index, Object ctx) {
        // The frequency position is (index + 1) / count. With 4 bands, index 0 gets 0.25 and index
        // 3 gets 1.0, the top of the range.
        ParametricBand b = bands[index];

        // freq, gain
        float x = b.freq.getConverter2().toRaw((index + 1f) / bands.length);
        b.freq.setValue(x, ctx);
        // Gain goes to the mid position 0.5. Q is optional and is reset to its converter default
        // only when present.
        float y = b.gain.getConverter2().toRaw(0.5f);
        b.gain.setValue(y, ctx);

        // q
        if (b.q == null) return;

        BaseConverter col = b.q.getConverter2();
        b.q.setValue(col.toRaw(col.getDefaultPosition()), ctx);
    }

    @Override
    public final ParametricBand[] getBands2() {
        return bands;
    }

    @Override
    public Property<Float>[] getBands() {
        // Always an empty array. The band objects come from getBands2.
        return new Property[0];
    }
}
