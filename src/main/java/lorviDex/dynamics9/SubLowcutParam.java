/*
 * Logarithmic frequency converter from 22 Hz to 500 Hz, keeping the inherited "Freq" label.
 */
package lorviDex.dynamics9;

public final class SubLowcutParam extends FrequencyParam {

    private final static float MAX_FREQ = 500F;
      private final static float MIN_FREQ = 22F;

    public SubLowcutParam() {
        super(0.035714287F, MIN_FREQ, MAX_FREQ);
    }
}
