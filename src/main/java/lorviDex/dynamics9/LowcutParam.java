/*
 * Frequency converter limited to 40 Hz through 1000 Hz on the inherited logarithmic scale,
 * labelled "Lowcut".
 */
package lorviDex.dynamics9;

public final class LowcutParam extends FrequencyParam {

    private final static float MAX_FREQ = 1000F;
    private final static float MIN_FREQ = 40F;

    public LowcutParam() {
        super(0.035714287F, MIN_FREQ, MAX_FREQ);
    }

    @Override
    public final String getLabel() {
        return "Lowcut";
    }
}
