package lorviDex.scale2;

/**
 * The same delay law as LowScale.
 */
final class TiltScale extends LowScale {
    TiltScale() {
    }
}
