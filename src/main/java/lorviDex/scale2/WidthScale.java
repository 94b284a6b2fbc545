package lorviDex.scale2;

/**
 * -15 to +15 dB in 0.5 dB steps.
 */
final class WidthScale extends LinearDbScale {
    WidthScale() {
        super("Gain", -15.0f, 15.0f, 0.5f);
    }
}
