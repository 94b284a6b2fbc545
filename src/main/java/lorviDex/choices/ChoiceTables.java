/*
 * Holds shared label tables for choice parameters, where a choice's integer value indexes one of
 * these arrays, as RhythmDelay and TripleTapDelay do with delayFactors.
 */
package lorviDex.choices;

public final class ChoiceTables {
    public static final String[] divisionLabels = {"1/4", "1/3", "3/8", "1/2", "2/3", "3/4", "1", "1/4X", "1/3X", "3/8X", "1/2X", "2/3X", "3/4X", "1X"};
    public static final String[] delayFactors = {"1/4", "3/8", "1/2", "2/3", "1", "4/3", "3/2", "2", "3"};
    public static final String[] onOff = {"Off", "On"};
    public static final String[] stereoModes = {"Mono", "Stereo"};
    public static final String[] bandLabels = {"LO", "MID", "HI"};
}
