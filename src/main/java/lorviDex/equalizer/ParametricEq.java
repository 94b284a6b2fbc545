/*
 * Builds the fourteen controls of a four-band parametric equalizer from the settings' factory
 * array at indices 0 to 13. Frequency sliders use the nested band classes, each a named
 * ChoiceParam over five contiguous segments. Gains use EqBandPanel.GainRange and the two Q sliders
 * use LabeledZeroParam. Two-choice index lists are wrapped in IntEqualsBinding so they appear as
 * Boolean properties. Every PeqControl override returns an empty array, zero or false, or does
 * nothing.
 */
package lorviDex.equalizer;

import lorviDex.channel7.EqSettings;
import lorviDex.dynamics6.LabeledZeroParam;
import lorviDex.filter.BandResponse;
import lorviDex.converter.ConverterSet;
import lorviDex.converter.PiecewiseConverter.Segment;
import lorviDex.params.ParamFactory;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.dynamics6.ChoiceParam;
import lorviDex.eq.ParametricBand;

public final class ParametricEq extends PeqControl {
  public Property<Float> master;

  public final Property<Float> lowFreq;
  public final Property<Float> lowGain;
  public final Property<Boolean> lowType;
  public final Property<Boolean> lowMidType;
  public final Property<Float> lowMidFreq;
  public final Property<Float> lowMidGain;
  public final Property<Float> lowMidQ;
  public final Property<Float> highMidFreq;
  public final Property<Float> highMidGain;
  public final Property<Float> highMidQ;
  public final Property<Float> highFreq;
  public final Property<Float> highBoost;
  public final Property<Boolean> highQ;
  public final Property<Boolean> highShelf;

  public ParametricEq(EqSettings settings) {
    peqEnabled = settings.enabled();
    master = settings.cutoffParam();

    ParamFactory[] params = settings.filterBands();
    lowFreq = params[0].createParam(new LowBand());
    lowGain = params[1].createParam(new EqBandPanel.GainRange("Low gain"));

    final String[] lowTypes = {"LOW", "HIGH"};
    // The Boolean view comes from the LOW/HIGH index property through IntEqualsBinding with the
    // arguments 1 and 0, not from a toggle factory.
    lowType = new IntEqualsBinding(params[2].createIndexChoice(lowTypes), 1, 0);
    final String[] lmTypes = {"BELL", "SHELV"};
    // The BELL/SHELV choice of the low-mid band is wrapped the same way.
    lowMidType = new IntEqualsBinding(params[3].createIndexChoice(lmTypes), 1, 0);
    lowMidFreq = params[4].createParam(new LowMidBand());
    lowMidGain = params[5].createParam(new EqBandPanel.GainRange("Lm gain"));
    lowMidQ = params[6].createParam(new LabeledZeroParam("Lm q"));
    highMidFreq = params[7].createParam(new HighMidBand());
    highMidGain = params[8].createParam(new EqBandPanel.GainRange("Hm gain"));
    highMidQ = params[9].createParam(new LabeledZeroParam("Hm q"));

    highFreq = params[10].createParam(new HighBand());
    highBoost = params[11].createParam(new EqBandPanel.GainRange("High freq"));
    // The high band has two independent toggles, one for Q and one for shelf mode.
    highQ = params[12].createToggle("High Q");
    highShelf = params[13].createToggle("High shelf");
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
   * Low band frequency: five segments, each starting where the previous one ends, so together they
   * cover 33 to 440; every segment gets 20 as its third argument.
   */
  public static final class LowBand extends ChoiceParam {
    public LowBand() {
      super("Low", new Segment[]{
          Segment.create(33, 73, 20),
          Segment.create(73, 120, 20),
          Segment.create(120, 200, 20),
          Segment.create(200, 300, 20),
          Segment.create(300, 440, 20)
      });
    }
  }

  /**
   * Low-mid segments run contiguously from 120 to 2000, which overlaps the low band between 120
   * and 440.
   */
  public static final class LowMidBand extends ChoiceParam {
    public LowMidBand() {
      super("Low mid", new Segment[]{
          Segment.create(120, 330, 20),
          Segment.create(330, 570, 20),
          Segment.create(570, 940, 20),
          Segment.create(940, 1400, 20),
          Segment.create(1400, 2000, 20)
      });
    }
  }

  /**
   * High-mid segments run contiguously from 800 to 9000, which overlaps the low-mid band between
   * 800 and 2000.
   */
  public static final class HighMidBand extends ChoiceParam {
    public HighMidBand() {
      super("High mid", new Segment[]{
          Segment.create(800, 1400, 20),
          Segment.create(1400, 2400, 20),
          Segment.create(2400, 3700, 20),
          Segment.create(3700, 6000, 20),
          Segment.create(6000, 9000, 20)
      });
    }
  }

  /**
   * High segments run contiguously from 1500 to 18000, which overlaps the high-mid band between
   * 1500 and 9000.
   */
  public static final class HighBand extends ChoiceParam {
    public HighBand() {
      super("High", new Segment[]{
          Segment.create(1500, 3200, 20),
          Segment.create(3200, 5300, 20),
          Segment.create(5300, 8000, 20),
          Segment.create(8000, 13000, 20),
          Segment.create(13000, 18000, 20)
      });
    }
  }
}
