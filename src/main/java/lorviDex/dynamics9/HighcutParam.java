/*
 * Frequency converter limited to 800 Hz through 20000 Hz, using the inherited logarithmic mapping
 * and "Freq" label.
 */
package lorviDex.dynamics9;

public final class HighcutParam  extends FrequencyParam {

  private final static float MAX_FREQ = 20000F;
  private final static float MIN_FREQ = 800F;

  public HighcutParam() {
    super(0.035714287F, MIN_FREQ, MAX_FREQ);
  }

}
