package lorviDex.scale2;

/**
 * Make-up gain, 0 to +18 dB.
 */
final class SendScale extends LinearDbScale {
    SendScale() {
        super("Gain", 0.0f, 18.0f, 0.5f);
    }
}
