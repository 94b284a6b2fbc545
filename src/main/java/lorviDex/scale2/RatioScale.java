package lorviDex.scale2;

/**
 * Compressor attack time, 1 to 300 ms.
 */
final class RatioScale extends TimeScale {
    RatioScale() {
        super(1, 300);
    }

    @Override
    public final String getName() {
        return "Attack";
    }
}
