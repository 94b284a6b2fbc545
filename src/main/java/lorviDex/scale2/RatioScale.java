package lorviDex.scale2;

/**
 * The compressor ratio, on the same steps as CurveScale.
 */
final class RatioScale extends CurveScale {
    RatioScale() {
    }
}
