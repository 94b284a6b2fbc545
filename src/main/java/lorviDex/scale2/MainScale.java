package lorviDex.scale2;

/**
 * High-pass filter frequency, 20 Hz to 2 kHz.
 */
final class MainScale extends FrequencyScale {
    MainScale() {
        super(20.0f, 2000.0f);
    }

    @Override
    public final String getName() {
        return "HPF";
    }
}
