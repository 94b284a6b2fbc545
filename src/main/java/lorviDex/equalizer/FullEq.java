/*
 * Creates the sixteen controls of a two-section equalizer from the settings' factory array, in
 * index order from 0 to 15. Each section has an on toggle, sliders built as LabeledZeroParam with
 * a display name, and frequency choice lists whose labels are the displayed values. Every
 * PeqControl override returns an empty array, zero or false, or does nothing, so the class only
 * holds these properties for binding and computes no curve.
 */
package lorviDex.equalizer;

import lorviDex.channel7.EqSettings;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics6.LabeledZeroParam;
import lorviDex.filter.BandResponse;
import lorviDex.params.ParamFactory;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;
import lorviDex.eq.ParametricBand;

public final class FullEq extends PeqControl {

  public final Property<Boolean> eq1Enabled;
  public final Property<Float> loBoost;
  public final Property<Float> loAtt;
  public final Property<Float> loFreq;
  public final Property<Float> hiWidth;
  public final Property<Float> hiBoost;
  public final Property<Float> hiFreq;
  public final Property<Float> hiAtt;
  public final Property<Float> hiAttFreq;
  public final Property<Boolean> eq5Enabled;
  public final Property<Float> loMidBoost;
  public final Property<Float> loMidFreq;
  public final Property<Float> midDip;
  public final Property<Float> midFreq;
  public final Property<Float> hiMidBoost;
  public final Property<Float> hiMidFreq;

  public FullEq(EqSettings settings) {
    peqEnabled = settings.enabled();
    // The array must hold at least sixteen factories, and each index is bound to exactly one
    // control.
    ParamFactory[] params = settings.filterBands();

    // Toggle for the first section; factories 1 to 8 belong to it.
    eq1Enabled = params[0].createToggle("EQ 1");
    loBoost = params[1].createParam(new LabeledZeroParam("Lo Boost"));
    loAtt = params[2].createParam(new LabeledZeroParam("Lo Att"));
    loFreq = params[3].createScaledChoice(new String[]{"20", "30", "60", "100"}, "Lo Freq", 0.0f);
    hiWidth = params[4].createParam(new LabeledZeroParam("Hi Width"));
    hiBoost = params[5].createParam(new LabeledZeroParam("Hi Boost"));
    hiFreq = params[6].createScaledChoice(new String[]{"3k", "4k", "5k", "8k", "10k", "12k", "16k"}, "Hi Freq", 0.0f);
    hiAtt = params[7].createParam(new LabeledZeroParam("Hi Att"));
    // The Hi-Att frequency has its own choice list, separate from the hi boost frequency.
    hiAttFreq = params[8].createScaledChoice(new String[]{"5k", "10k", "20k"}, "Hi-Att Freq", 0.0f);
    // Toggle for the second section, which covers factories 10 to 15.
    eq5Enabled = params[9].createToggle("EQ 5");
    loMidBoost = params[10].createParam(new LabeledZeroParam("Lo-Mid Boost"));
    loMidFreq = params[11].createScaledChoice(new String[]{"200", "300", "500", "700", "1k"}, "Lo-Mid Freq", 0.0f);
    midDip = params[12].createParam(new LabeledZeroParam("Mid Dip"));
    // The mid dip labels run from 200 to 7k, so they overlap both the lo-mid and the hi-mid lists.
    midFreq = params[13].createScaledChoice(new String[]{"200", "300", "500", "700", "1k", "1k5", "2k", "3k", "4k", "5k", "7k"}, "Mid Freq", 0.0f);
    hiMidBoost = params[14].createParam(new LabeledZeroParam("Hi-Mid Boost"));
    hiMidFreq = params[15].createScaledChoice(new String[]{"1k5", "2k", "3k", "4k", "5k"}, "Hi-Mid Freq", 0.0f);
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
}
