package lorviDex.scale2;

/**
 * Gate hold time, 10 ms to 5 s.
 */
final class HpfScale extends TimeScale {
    HpfScale() {
        super(10, 5000);
    }

    @Override
    public final String getName() {
        return "Hold";
    }
}
