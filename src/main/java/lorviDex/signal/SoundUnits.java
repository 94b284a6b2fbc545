package lorviDex.signal;

/**
 * Unit converters.
 */
public final class SoundUnits {
    private static final double SPEED_OF_SOUND = 343;  // m/s

    /** @param meters the separation in meters */
    public static double metersToMillis(double meters) {
        // 1 m gives 1/343*1000, about 2.915 ms.
        return meters/SPEED_OF_SOUND*1e3;
    }

    /** @param millis the separation in milliseconds */
    public static double millisToMeters(double millis) {
        return millis/1e3*SPEED_OF_SOUND;
    }
}
