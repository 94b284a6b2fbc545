package lorviDex.scale2;

/**
 * Preamp gain, +5 to +60 dB in 1 dB steps.
 */
final class GainRangeScale extends LinearDbScale {
    GainRangeScale() {
        super("Gain", 5.0f, 60.0f, 1.0f);
    }
}
