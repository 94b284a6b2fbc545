/*
 * Describes one EQ band as persisted enable, frequency, gain, Q and type properties, with display
 * names, an apply action and the SignalProcessor methods. BandBase is a partial base that keeps
 * only the enable switch and the frequency.
 */
package lorviDex.eq;

import lorviDex.annotations2.Persisted;
import lorviDex.converter.ConverterSet;
import lorviDex.property.Property;

import org.dranevik.mixingstation.core.data.console.channels.items.SignalProcessor;

public interface Band extends TypeSource, SignalProcessor {

    @Persisted
    Property<Boolean> getEnabled();

    @Persisted
    Property<Float> getFreq();

    @Persisted
    Property<Float> getGain();

    @Persisted
    Property<Float> getQ();

    String getName();

    String getShortName();

    void apply();

    abstract class BandBase implements Band {

        public Property<Boolean> enabled;
        public Property<Float> freq;

        @Override
        public final Property<Boolean> getEnabled() {
            return enabled;
        }

        @Override
        public final Property<Float> getFreq() {
            return freq;
        }

        @Override
        public final float readLevel(ConverterSet converters, int band) {
            // The level is the frequency's current value mapped to a position by the secondary
            // converter. The band argument is ignored.
            return converters.secondaryConverter.toPosition(freq.getValue());
        }

        @Override
        public final float readPeak(ConverterSet converters, int band) {
            // The peak is a fixed 0.5 for every band.
            return 0.5f;
        }

        /**
         * Gain, Q and type do not exist in this base and return null, so callers must check each
         * one before use.
         */
        @Override
        public final Property<Float> getGain() {
            return null;
        }

        @Override
        public final Property<Float> getQ() {
            return null;
        }

        @Override
        public final Property<Integer> getType() {
            return null;
        }
    }
}
