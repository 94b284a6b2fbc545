/*
 * Builds eight controls for a fixed-band bass equalizer from the settings' factory array at
 * indices 0 to 7. There are five band gains bounded by -5 and 5, an air gain slider, an air
 * frequency choice list and an air auto toggle. Every PeqControl override returns an empty array,
 * zero or false, or does nothing, so the class only exposes these properties.
 */
package lorviDex.equalizer;

import lorviDex.channel7.EqSettings;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics6.FormattedParam;
import lorviDex.dynamics6.LabeledZeroParam;
import lorviDex.filter.BandResponse;
import lorviDex.params.ParamFactory;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;
import lorviDex.eq.ParametricBand;
import lorviDex.util3.Formats;

public final class SubBassEq extends PeqControl {
  public final Property<Float> subGain;
  public final Property<Float> gain40;
  public final Property<Float> gain160;
  public final Property<Float> gain650;
  public final Property<Float> gain2k5;
  public final Property<Float> airGain;
  public final Property<Float> airFreq;
  public final Property<Boolean> airAuto;

  public SubBassEq(EqSettings settings) {
    peqEnabled = settings.enabled();

    ParamFactory[] params = settings.filterBands();
    // Each fixed band gets its own NamedGainParam, labelled with the band frequency the user sees.
    subGain = params[0].createParam(new NamedGainParam("Sub"));
    gain40 = params[1].createParam(new NamedGainParam("40 Hz"));
    gain160 = params[2].createParam(new NamedGainParam("160 Hz"));
    gain650 = params[3].createParam(new NamedGainParam("650 Hz"));
    gain2k5 = params[4].createParam(new NamedGainParam("2.5 kHz"));
    airGain = params[5].createParam(new LabeledZeroParam("Air Gain"));
    // OFF is the first air choice; the other labels name the air frequencies for display.
    airFreq = params[6].createScaledChoice(new String[]{"OFF", "2k5", "5k", "10k", "20k", "40k"}, "Air Freq", 0.0f);
    airAuto = params[7].createToggle("Air auto");
  }

  @Override public Property<Float>[] getBands() {
    return new Property[0];
  }

  @Override public void reset() {
  }

  @Override public float readLevel(ConverterSet converterSet, int parameterType) {
    return 0;
  }

  @Override public void setParameter(int type, Object value) {
  }

  @Override public boolean process(BandResponse response, float[] scales, int limit, boolean wet) {
    return false;
  }

  @Override public ParametricBand[] getBands2() {
    return new ParametricBand[0];
  }

  @Override public float readPeak(ConverterSet converterSet, int parameterType) {
    return 0;
  }

  /**
   * Gain bounded by -5 and 5, with the start value set to 0.5 and one decimal plus a dB suffix on
   * display.
   */
  public static final class NamedGainParam extends FormattedParam {
    NamedGainParam(String name) {
      super(-5, 5, 0.5f);
      value = 0.5f;
      this.label = name;
    }

    @Override public String formatWithUnit(float position) {
      return formatNumber(position) + " dB";
    }

    @Override public String formatNumber(float position) {
      return Formats.formatDecimal(toValue(position), 1, false);
    }
  }
}
