/*
 * Band with only an on switch and a cutoff frequency. Gain and Q are null, and apply moves the
 * frequency to a fixed position.
 */
package lorviDex.eq;

import lorviDex.property.Property;
import lorviDex.scene.Traversal;

/**
 * Generic implementation of high pass filter;
 * {@link #apply()} moves the frequency to position 0.2
 */
public abstract class HighPassFilter implements Band {

    @Traversal(prefix = "pre.hp.on")
    public Property<Boolean> enabled;

    @Traversal(prefix = "pre.hp.freq")
    public Property<Float> freq;

    /**
     * Unlike the other getters this one is not final, so a subclass may supply a type property.
     */
    @Override
    public Property<Integer> getType() {
        return null;
    }

    @Override
    public final Property<Boolean> getEnabled() {
        return enabled;
    }

    @Override
    public final Property<Float> getFreq() {
        return freq;
    }

    @Override
    public final Property<Float> getGain() {
        return null;
    }

    @Override
    public final Property<Float> getQ() {
        return null;
    }

    @Override
    public final String getName() {
        // The display name is the frequency converter's label, so freq must be set before this is
        // called.
        return freq.getConverter2().getLabel();
    }

    @Override
    public final String getShortName() {
        return "LC";
    }

    @Override
    public final void apply() {
        // With no frequency property, apply does nothing. Otherwise position 0.2 is turned into a
        // raw value and set, with this filter as the source.
        if (freq == null) return;

        float x = freq.getConverter2().toRaw(0.2f);
        freq.setValue(x, this);
    }
}
