package lorviDex.converter;

/**
 * Converts values to decibels.
 */
public interface DbConverter {

    /**
     * Converts the given value to decibels.
     *
     * @param signalValue the value to convert
     * @return the value in decibels
     */
    float toDb(float signalValue);
}
