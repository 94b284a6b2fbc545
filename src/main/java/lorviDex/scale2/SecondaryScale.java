package lorviDex.scale2;

/**
 * Band frequency, 20 Hz to 20 kHz.
 */
final class SecondaryScale extends FrequencyScale {
    SecondaryScale() {
        super(20.0f, 20000.0f);
    }

    @Override
    public final String getName() {
        return "Freq";
    }
}
