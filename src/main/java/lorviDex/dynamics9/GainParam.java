/*
 * Converts gain parameters whose raw value is 64 times the displayed value, leaving the linear
 * position mapping to subclasses that supply toNormalized and toValue. toPosition divides by 64
 * and toRaw multiplies by 64 and rounds, so raw 320 becomes 5.0 before normalizing. GainRange adds
 * a fixed minimum and maximum with chosen decimals, and InvertedGainParam builds on it with the
 * raw sign flipped.
 */
package lorviDex.dynamics9;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public abstract class GainParam  // gain parameter stored in 1/64 dB steps
        extends BaseConverter {

    public GainParam(float step) {
        super(step);
    }

    @Override
    public float toPosition(float value) {
        float temp  = value / 64f;
        return toNormalized(temp);
    }

    @Override
    public float toRaw(float position) {
        float temp = toValue(position)  * 64;
        return Math.round(temp);
    }

    @Override
    public final String formatWithUnit(float position) {
        // Appends the unit after whatever formatNumber gives, so subclasses that override
        // formatNumber still get the suffix.
        return formatNumber(position) + " dB";
    }

    @Override
    public String formatNumber(float position) {
        float value = toValue(position);
        return Formats.formatDecimal(value, 1, true);
    }

    @Override
    public String getLabel() {
        return "Gain";
    }

    public static class InvertedGainParam
            extends GainRange { // inverted gain parameter
        /**
         * The maximum is fixed at 60; raw values are negated, so toPosition turns raw 640 into -10
         * before normalizing and toRaw turns -10 back into 640.
         */
        public InvertedGainParam(float minGain, float step, int decimals) {
            super(minGain, 60F, step, decimals);
        }

        @Override
        public final float toPosition(float value) {
            float temp  = -(value / 64f);
            return toNormalized(temp);
        }

        @Override
        public final float toRaw(float position) {
            float temp = -(toValue(position) * 64);
            return Math.round(temp);
        }

    }

    public static class GainRange
            extends GainParam { // range limited gain parameter (discrete steps)

        private final float span;
        private final float minimum;
        private final int decimals;

        public GainRange(float minimum, float maximum, float step, int decimals) {
            // The step handed on is step divided by the span, so (-15, 15, 0.5) gives 1/60 and (0,
            // 24, 1) gives 1/24; maximum has to differ from minimum.
            super(1F / ((maximum - minimum) / step));

            this.span = maximum - minimum;
            this.minimum = minimum;
            this.decimals = decimals;
        }

        @Override
        public final float toNormalized(float value) {
            // Linear over the span: with -15 to 15, value 0 maps to 0.5.
            return (value - minimum) / span;
        }

        @Override
        public final float toValue(float position) {
            return position * span + minimum;
        }

        @Override
        public final String formatNumber(float position) {
            float value = toValue(position);
            return Formats.formatDecimal(value, decimals, true);
        }
    }

}
