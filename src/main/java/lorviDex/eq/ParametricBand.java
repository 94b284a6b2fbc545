/*
 * One band of a parametric EQ that holds its own type, frequency, gain and Q properties.
 * Resetting, processing and metering go through the owning PeqControl. The band's index tells that
 * control which band apply should set.
 */
package lorviDex.eq;

import lorviDex.converter.ConverterSet;
import lorviDex.filter.BandResponse;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

public class ParametricBand implements Band {

    /**
     * Zero-based position in the owning control. Names show it plus one.
     */
    protected final int index;
    private final PeqControl eq;

    @Traversal(prefix = "type")
    public Property<Integer> type;
    @Traversal(prefix = "freq")
    public Property<Float> freq;
    @Traversal(prefix = "gain")
    public Property<Float> gain;
    @Traversal(prefix = "q")
    public Property<Float> q;

    public ParametricBand(int index, PeqControl eq) {
        this.index = index;
        this.eq = eq;
    }

    @Override
    public final Property<Integer> getType() {
        return type;
    }

    @Override
    public final Property<Float> getFreq() {
        return freq;
    }

    @Override
    public final Property<Float> getGain() {
        return gain;
    }

    @Override
    public final Property<Float> getQ() {
        return q;
    }

    @Override
    public final Property<Boolean> getEnabled() {
        // There is no per-band on switch here, so getEnabled returns null.
        return null;
    }

    @Override
    public final String getName() {
        // Index 0 gives "Band 1" and the short name "B1".
        return "Band " + (index + 1);
    }

    @Override
    public final String getShortName() {
        return "B" + (index + 1);
    }

    @Override
    public final void apply() {
        // Asks the owning control to set this band's parameters, passing the band itself as the
        // change context.
        eq.setParameter(index, this);
    }

    @Override
    public final boolean process(BandResponse r, float[] amp, int bandIndex, boolean interpolate) {
        // Delegates to the whole control with the caller's bandIndex, not this band's own index.
        return eq.process(r, amp, bandIndex, interpolate);
    }

    @Override
    public final float readLevel(ConverterSet converters, int band) {
        // Metering is also delegated to the whole control, keyed by the caller's band number.
        return eq.readLevel(converters, band);
    }

    @Override
    public final float readPeak(ConverterSet converters, int band) {
        return eq.readPeak(converters, band);
    }
}
