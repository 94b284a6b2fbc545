package lorviDex.converter;

import lorviDex.lookup.LookupEntry;

/**
 * Converts between normalized (0-1) and real-world values.
 */
public interface Converter {

    /**
     * Treats the int as a value, maps it to a position and then to the nearest option. Throws if
     * getOptions returns null, which is the default.
     */
    default LookupEntry getOption(int index) {
        LookupEntry[] options = getOptions();
        int offset = Math.round(toPosition(index) * (options.length - 1));
        return offset < 0 || offset >= options.length ? null : options[offset];
    }

    /**
     * Creates default lookup options for continuous values.
     * <p>
     * Generates 8 evenly-spaced labeled positions (1/7 intervals).
     * </p>
     *
     * @return array of Option objects with formatted labels and values
     */
    default Option[] createOptions() {
        // Walks from 1 down toward 0 in steps of 1/7; floating-point drift can leave the last
        // position slightly off 0. Labels are cut to integers.
        float u = 1 / 7f;
        float v = 1f;
        Option[] options = new Option[8];
        for (int i = 0; i < options.length; i++) {
            float value = toValue(v);
            options[i] = new Option(String.valueOf((int) (value)), v, false);
            v -= u;
        }
        return options;
    }

    float snap(float value);

    default LookupEntry[] getOptions() {
        return null;
    }

    float toRaw(float value);

    /**
     * Gets the label for this parameter.
     *
     * @return parameter name
     */
    String getLabel();

    float getDefaultPosition();

    float toPosition(float normalizing);

    float toNormalized(float value);

    default boolean isStepped() {
        return false;
    }

    float toValue(float normalized);

    default String getSuffix() {
        return null;
    }

    default float getStep() {
        return 1f;
    }

    String formatWithUnit(float value);

    String formatNumber(float value);

    default Object getTag(float value) {
        return null;
    }
}
