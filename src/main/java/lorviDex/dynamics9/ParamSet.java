/*
 * Supplies the converter for each mixer control role that the base ConverterSet asks for, mostly
 * picking classes from this package with fixed ranges. Four frequency converters are built eagerly
 * in the constructor through protected factory methods, so a subclass can swap them by overriding
 * those methods. Non-final role methods can be overridden too, while final ones fix the choice.
 * Several roles get no converter and return null.
 */
package lorviDex.dynamics9;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.converter.ScaleInfo;
import lorviDex.mixer.MixerBase;
import lorviDex.scale.ScaledConverter;
import lorviDex.dynamics8.DecibelTable;
import lorviDex.dynamics8.EvenStepTable;

public class ParamSet extends ConverterSet {

    public final BaseConverter levelTableParam = new LevelTableParam();
    /**
     * Filled after super(mixer) returns; the factory methods run during construction, before any
     * subclass field initializers, so overrides must not read subclass fields.
     */
    public final BaseConverter  lowcutParam, lpfParam,  subLowcutParam, highcutParam;

    public ParamSet(MixerBase<?> mixer) {
        super(mixer);

        lowcutParam = createLowcut();
        lpfParam = createLpf();
         subLowcutParam = createSubLowcut();
         highcutParam = createHighcut();

    }

    protected BaseConverter createHighcut() {
        return new HighcutParam();
    }

    protected BaseConverter createSubLowcut() {
        return new SubLowcutParam();
    }

    protected BaseConverter createLpf() {
        return new LpfParam();
    }

    protected BaseConverter createLowcut() {
        // The wide 22 to 2500 Hz variant is used here, while createMainConverter uses the 40 to
        // 1000 Hz LowcutParam.
        return new LowcutWideParam();
    }

    @Override
    public final BaseConverter createWidthConverter() {
        return new TransposeParam();
    }

    @Override
    public BaseConverter createTiltConverter() {
        return new DelayParam();
    }

    @Override
    public ScaleInfo createPrimaryScale() {
        return new DecibelTable();
    }

    @Override
    public final ScaleInfo createSecondaryScale() {
        return new EvenStepTable();

    }

    @Override
    public BaseConverter createPanConverter() {
        return new PanParam();
    }

    @Override
    public BaseConverter createKnobConverter() {
        return new ThresholdLowParam(this);
    }

    @Override
    public BaseConverter createMidConverter() {
        return new DepthParam(this);
    }

    @Override
    public BaseConverter createGateAttackConverter() {
        return new FastAttackParam();
    }

    @Override
    public BaseConverter createGateReleaseConverter() {
        return new ShortReleaseParam();
    }

    @Override
    public final BaseConverter createAttackConverter() {
        return new AttackParam();
    }

    @Override
    public BaseConverter createSendConverter() {
        // Range 0 to 24 in whole steps with no decimals, giving a converter step of 1/24.
        return new GainParam.GainRange(0,24F,1F,0);
    }

    @Override
    public final BaseConverter createOutputConverter() {
        return new RatioParam();
    }

    @Override
    public BaseConverter createReleaseConverter() {
        return new ReleaseParam();
    }

    @Override
    public BaseConverter createThresholdConverter() {
        return new ThresholdHighParam(this);
    }

    @Override
    public final BaseConverter createColorConverter() {
       return new LevelParam();
    }

    @Override
    public final BaseConverter createGainConverter() {
        return new ScaledGainParam();
    }

    @Override
    public BaseConverter createMainConverter() {
        return new LowcutParam();
    }

    @Override
    public BaseConverter createSecondaryConverter() {
      return  new FrequencyParam();
    }

    @Override
    public BaseConverter createPrimaryConverter() {
      // Symmetric -15 to 15 range in half steps with one decimal; the step becomes 0.5 / 30 =
      // 1/60.
      return new GainParam.GainRange(-15, 15F, 0.5F, 1);
    }

    @Override
    public ScaledConverter createBandSet() {
        // Uses the 21-value short Q table, not the longer one.
        return new QParam(QParam.shortQValues);
    }

    @Override
    public BaseConverter createLevelConverter() {
          return new TrimParam(this);
    }

    /**
     * This and each role below return null, so callers get no converter for high, low, gate hold,
     * mix, hold or input.
     */
    @Override
    public final BaseConverter createHighConverter() {
       return null;
    }

    @Override
    public final BaseConverter createLowConverter() {
       return null;
    }

    @Override
    public BaseConverter createGateHoldConverter() {
        return null;
    }

    @Override
    public final BaseConverter createMixConverter() {
     return null;
    }

    @Override
    public final BaseConverter createHoldConverter() {
       return null;
    }

    @Override
    public final BaseConverter createInputConverter() {
       return null;
    }


}
