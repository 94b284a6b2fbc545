/*
 * Wider lowcut converter spanning 22 Hz to 2500 Hz with a 0.025 step on the inherited logarithmic
 * scale.
 */
package lorviDex.dynamics9;

public final class LowcutWideParam extends FrequencyParam {

  private final static float MAX_FREQ = 2500F;
  private final static float MIN_FREQ = 22F;

  public LowcutWideParam() {
    super(0.025F, MIN_FREQ, MAX_FREQ);
  }

  @Override
  public final String getLabel() {
    return "Lowcut";
  }
}
