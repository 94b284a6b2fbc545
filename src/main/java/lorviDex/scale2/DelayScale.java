package lorviDex.scale2;

/**
 * Gate attack time, 1 to 300 ms.
 */
final class DelayScale extends TimeScale {
    DelayScale() {
        super(1, 300);
    }

    @Override
    public final String getName() {
        return "Attack";
    }
}
