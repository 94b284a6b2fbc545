package lorviDex.scale2;

/**
 * Gate depth, 0 to 60 dB.
 */
final class MidScale extends LinearDbScale {
    MidScale() {
        super("Depth", 0.0f, 60.0f, 1.0f);
    }
}
