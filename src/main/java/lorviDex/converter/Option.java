package lorviDex.converter;

public final class Option {

    public final String label;
    public final float value;
    public final boolean selected;

    public Option(String label, float value, boolean selected) {
        this.label = label;
        this.value = value;
        this.selected = selected;
    }

    /**
     * Creates default options with labeled values at common points.
     * <p>
     * Provides the values +10, +5, 0, -5, -10, -20, -30, -50.
     * Marks 0 as selected.
     * </p>
     *
     * @param converter converter used to normalize the values
     * @return array of configured Option instances
     */
    public static Option[] createDefaultOptions(BaseConverter converter) {
        // Steps and selections are parallel arrays and must stay the same length.
        int[] steps = new int[]{10, 5, 0, -5, -10, -20, -30, -50};
        boolean[] selections = new boolean[]{false, false, true, false, false, false, false, false};

        Option[] options = new Option[steps.length];
        for (int i = 0; i < steps.length; i++) {
            options[i] = new Option(String.valueOf(steps[i]),
                    converter.toNormalized(steps[i]), selections[i]);
        }
        return options;
    }
}
