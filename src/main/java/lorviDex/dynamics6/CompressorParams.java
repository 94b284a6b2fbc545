/*
 * Supplies the converter set for a compressor view. The constructor builds three public converters
 * once, and the ConverterSet base requests every other slot through a create method. Every create
 * method except the width and high slots builds a new instance on each call, so repeated calls
 * never share state. Some classes serve more than one slot: AttackParam, HoldParam and
 * ReleaseParam each fill both a gate slot and a plain slot. The width and high slots return null.
 * The accent slot is the only one that reads inherited state, taking its choices from
 * source.model.ports.
 */
package lorviDex.dynamics6;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.converter.ScaleInfo;
import lorviDex.dynamics8.DecibelTable;
import lorviDex.dynamics8.EvenStepTable;
import lorviDex.mixer.MixerBase;
import lorviDex.scale.ScaledConverter;

public final class CompressorParams extends ConverterSet {
    /**
     * Built once per instance and exposed directly, unlike the create methods below, which return
     * a new converter each time.
     */
    public final BaseConverter firstParam;
	public final BaseConverter secondParam;
	public final BaseConverter thirdParam;

    public CompressorParams(MixerBase<?> mixer) {
        super(mixer);
        this.firstParam = new MixParam();
        this.secondParam = new HighcutParam();
        this.thirdParam = new BalanceParam();
    }

    @Override
    public final BaseConverter createColorConverter() {
        return new ScaledParam();
    }

    @Override
    public final BaseConverter createLowConverter() {
        return new DefaultDelayParam();
    }

    @Override
    public final BaseConverter createTiltConverter() {
        return new DelayParam();
    }

    @Override
    public final ScaleInfo createPrimaryScale() {
        // The primary and secondary scales are ScaleInfo tables rather than converters, and each
        // call creates a fresh table.
        return new DecibelTable();
    }

    @Override
    public final ScaleInfo createSecondaryScale() {
        return new EvenStepTable();
    }

    @Override
    public final BaseConverter createPanConverter() {
        return new PanParam();
    }

    @Override
    public final BaseConverter createMainConverter() {
        return new LowcutParam();
    }

    @Override
    public final BaseConverter createKnobConverter() {
        return new LimiterThresholdParam();
    }

    @Override
    public final BaseConverter createMidConverter() {
        return new DepthParam();
    }

    @Override
    public final BaseConverter createGateAttackConverter() {
        return new AttackParam();
    }

    @Override
    public final BaseConverter createGateHoldConverter() {
        return new HoldParam();
    }

    @Override
    public final BaseConverter createGateReleaseConverter() {
        return new ReleaseParam();
    }

    @Override
    public final BaseConverter createPrimaryConverter() {
        return new MakeupGainParam();
    }

    @Override
    public final BaseConverter createSecondaryConverter() {
        return new FreqParam();
    }

    /**
     * This is the only slot typed as ScaledConverter, so QParam must remain a ScaledConverter for
     * this override to compile.
     */
    @Override
    public final ScaledConverter createBandSet() {
        return new QParam();
    }

    @Override
    public final BaseConverter createLevelConverter() {
        return new TrimDbParam();
    }

    @Override
    public final BaseConverter createThresholdConverter() {
        return new ThresholdMinParam();
    }

    @Override
    public final BaseConverter createMixConverter() {
        return new MixParam2();
    }

    @Override
    public final BaseConverter createSendConverter() {
        return new GainParam2();
    }

    @Override
    public final BaseConverter createOutputConverter() {
        return new OutputParam();
    }

    @Override
    public final BaseConverter createInputConverter() {
        return new KneeParam();
    }

    /**
     * Returns AttackParam, the same class as createGateAttackConverter. Changing one slot means
     * checking the other.
     */
    @Override
    public final BaseConverter createAttackConverter() {
        return new AttackParam();
    }

    /**
     * Returns HoldParam, the same class as createGateHoldConverter.
     */
    @Override
    public final BaseConverter createHoldConverter() {
        return new HoldParam();
    }

    /**
     * Returns ReleaseParam, the same class as createGateReleaseConverter.
     */
    @Override
    public final BaseConverter createReleaseConverter() {
        return new ReleaseParam();
    }

    @Override
    public final BaseConverter createGainConverter() {
        return new GainParam();
    }

    @Override
    public final BaseConverter createAccentConverter() {
        // Reads source.model.ports from the base class, so the base must have set source before
        // this is called.
        return new ShiftedChoiceParam("Color", source.model.ports);
    }

    @Override
    public final BaseConverter createWidthConverter() {
        // A null return means this set supplies no width converter. Callers must handle a missing
        // converter here and in the high slot.
        return null;
    }

    /**
     * Returns null like createWidthConverter.
     */
    @Override
    public final BaseConverter createHighConverter() {
        return null;
    }

}
