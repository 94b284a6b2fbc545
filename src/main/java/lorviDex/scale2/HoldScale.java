package lorviDex.scale2;

/**
 * Compressor threshold, -46 to +18 dB.
 */
final class HoldScale extends LinearDbScale {
    HoldScale() {
        super("Thr", -46.0f, 18.0f, 1.0f);
    }
}
