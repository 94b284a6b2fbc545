/*
 * Maps a control position to a frequency on a base-10 logarithmic scale between a minimum and a
 * maximum, and snaps raw values to the nearest entry of a fixed descending table. Raw values are
 * twice the frequency: toPosition halves them before normalizing, and toRaw doubles the frequency,
 * rounds it and returns the closest table entry. Subclasses only choose the step and bounds, and
 * some of them replace the label.
 */
package lorviDex.dynamics9;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;
import lorviDex.signal.NearestIndex;

public class FrequencyParam extends BaseConverter {
  private final double logMin;
  private final double logMax;
  private final double logSpan;

   public FrequencyParam(float step, float minFreq, float maxFreq) {
    super(step);

    logMin = Math.log10(minFreq);
    logMax = Math.log10(maxFreq);
    // The bounds are stored as logarithms once, so each conversion needs one log or power; equal
    // bounds would make the span zero, and a frequency of 0 normalizes from negative infinity.
    logSpan = logMax - logMin;
  }

  public FrequencyParam() {
    this(0.016393442F, 22F, 20000F);
  }

  private final int[] freqTable =
     {40000, 36000, 32000, 28000, 25000, 22400, 20000, 18000, 16000, 14200,
      12600, 11200, 10000, 9000, 8000, 7100, 6300, 5600, 5000, 4480, 4000,
      3600, 3200, 2800,  2500,  2240,  2000, 1800,   1600,  1420,  1260,  1120,  1000,
      900,    800,   710,   630,    560,  500,    448,  400,  360,
      320,    280,   250,   224,   200,  180,   160,  142,   126,
      112,   100,   90,    80,   71,    63,    56,   50, 44 };


  @Override
  public float toPosition(float value) {
      int target = Math.round(value / 2f);
      return toNormalized(target);
  }

    @Override
    public float toRaw(float position) {
        float temp = toValue(position) * 2;
        int val = Math.round(temp);

        int match = NearestIndex.nearestIndex(freqTable, val);
        float freq = freqTable[match];
        return freq ;
    }

  @Override
  public final float toNormalized(float freq) {
    double logFreq = Math.log10(freq);
    return (float) ((logFreq - logMin) / logSpan);
  }

  @Override
  public final float toValue(float position) {
    double logFreq = position * logSpan + logMin;
    // The log is clamped to the bounds before the power, so positions outside 0..1 stick to the
    // ends; with the default 22 to 20000 range, position 0.5 gives about 663.
    return (float) Math.pow(10, Math.max(logMin, Math.min(logMax, logFreq)));
  }

  @Override
  public final String formatWithUnit(float position) {
    float value = toValue(position);
    return Formats.formatFrequency(value);
  }

  @Override
  public final String formatNumber(float position) {
    float value = toValue(position);
    return Formats.formatDecimal(value, 0, false);
  }

  @Override
  public String getLabel() {
    return "Freq";
  }

}
