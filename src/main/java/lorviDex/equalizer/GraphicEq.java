/*
 * Holds a master gain and ten octave band gains for a graphic equalizer, all built from the
 * module's gainParams factory array at indices 0 to 10. getBands returns them in one array with
 * the master first. reset sets each gain to 0.0. The other overrides return zero, false or an
 * empty array, so this class draws no response curve.
 */
package lorviDex.equalizer;

import lorviDex.converter.ConverterSet;
import lorviDex.dynamics6.FormattedParam;
import lorviDex.filter.BandResponse;
import lorviDex.params.ParamFactory;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;
import lorviDex.eq.ParametricBand;
import lorviDex.util3.Formats;

public final class GraphicEq extends PeqControl {
  public final Property<Float> masterGain;
  public final Property<Float>[] bandGains;

  /**
   * Takes the EqualizerModule itself and reads its gainParams, which must hold at least eleven
   * factories.
   */
  public GraphicEq(EqualizerModule settings) {
    ParamFactory[] factory = settings.gainParams;
    masterGain = factory[0].createParam(new GraphicBandParam("Gain"));

    // Band i uses factory i + 1 because factory 0 belongs to the master; the raw array creation is
    // unchecked for the generic type.
    bandGains = new Property[10];
    bandGains[0] = factory[1].createParam(new GraphicBandParam("31Hz"));
    bandGains[1] = factory[2].createParam(new GraphicBandParam("63Hz"));
    bandGains[2] = factory[3].createParam(new GraphicBandParam("125Hz"));
    bandGains[3] = factory[4].createParam(new GraphicBandParam("250Hz"));
    bandGains[4] = factory[5].createParam(new GraphicBandParam("500Hz"));
    bandGains[5] = factory[6].createParam(new GraphicBandParam("1kHz"));
    bandGains[6] = factory[7].createParam(new GraphicBandParam("2kHz"));
    bandGains[7] = factory[8].createParam(new GraphicBandParam("4kHz"));
    bandGains[8] = factory[9].createParam(new GraphicBandParam("8kHz"));
    bandGains[9] = factory[10].createParam(new GraphicBandParam("16kHz"));
  }

  @Override public Property<Float>[] getBands() {
    // Eleven slots: index 0 holds the master and indices 1 to 10 hold the bands in order, so band
    // gain k lands at k + 1.
    Property<Float>[] result = new Property[11];
    result[0] = masterGain;
    System.arraycopy(bandGains, 0, result, 1, bandGains.length);
    return result;
  }

  @Override public void reset() {
    // The master is set first and then each band in order, all to 0.0, with this control passed as
    // the second argument.
    masterGain.setValue(0.0f, this);
    for (Property<Float> parameter : bandGains) {
      parameter.setValue(0.0f, this);
    }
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
   * Band slider bounded by -12 and 12, with the start value set to 0.5 and one decimal plus a dB
   * suffix on display; its package-private constructor means only this package can create it.
   */
  public static final class GraphicBandParam extends FormattedParam {
    GraphicBandParam(String name) {
      super(-12, 12, 0.5f);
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
