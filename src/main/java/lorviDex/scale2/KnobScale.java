package lorviDex.scale2;

/**
 * Gate threshold, -72 to +18 dB.
 */
final class KnobScale extends LinearDbScale {
    KnobScale() {
        super("Thr", -72.0f, 18.0f, 1.0f);
    }
}
