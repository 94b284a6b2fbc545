package lorviDex.scale2;

/**
 * Compressor release time, 100 ms to 2 s.
 */
final class ReleaseScale extends TimeScale {
    ReleaseScale() {
        super(100, 2000);
    }

    @Override
    public final String getName() {
        return "Release";
    }
}
