package lorviDex.scale2;

/**
 * Gate release time, 10 ms to 1 s.
 */
final class LpfScale extends TimeScale {
    LpfScale() {
        super(10, 1000);
    }

    @Override
    public final String getName() {
        return "Release";
    }
}
