/*
 * Answers each ConverterSet hook with a new converter instance, so callers get a fresh object on
 * every call. Scales are paired with hooks by this table, not by matching names. For instance,
 * gate attack, hold and release get DelayScale, HpfScale and LpfScale, threshold gets HoldScale,
 * color gets LevelDbScale and input gets KneeScale. Low, attack, output, release, secondary and
 * band set are not final.
 */
package lorviDex.scale2;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.converter.RatioConverter;
import lorviDex.converter.ScaleInfo;
import lorviDex.dynamics8.EvenStepTable;
import lorviDex.mixer.MixerBase;
import lorviDex.scale.ScaledConverter;

/**
 * Supplies the converters for this mixer; high, mix and hold have none and return null.
 */
public class ParamFactory extends ConverterSet {
    public ParamFactory(MixerBase<?> mixer) {
        super(mixer);
    }

    @Override
    public final BaseConverter createWidthConverter() {
        return new WidthScale();
    }

    @Override
    public final BaseConverter createHighConverter() {
        return null;
    }

    @Override
    public BaseConverter createLowConverter() {
        return new LowScale();
    }

    @Override
    public final BaseConverter createTiltConverter() {
        return new TiltScale();
    }

    @Override
    public final ScaleInfo createPrimaryScale() {
        return new PrimaryScale();
    }

    @Override
    public final ScaleInfo createSecondaryScale() {
        // This ScaleInfo comes from another package, unlike the PrimaryScale above.
        return new EvenStepTable();
    }

    @Override
    public final BaseConverter createKnobConverter() {
        return new KnobScale();
    }

    @Override
    public final BaseConverter createMidConverter() {
        return new MidScale();
    }

    @Override
    public final BaseConverter createGateAttackConverter() {
        return new DelayScale();
    }

    @Override
    public final BaseConverter createGateHoldConverter() {
        return new HpfScale();
    }

    @Override
    public final BaseConverter createGateReleaseConverter() {
        return new LpfScale();
    }

    @Override
    public final BaseConverter createMixConverter() {
        return null;
    }

    /**
     * Not final, so subclasses may replace the attack converter.
     */
    @Override
    public BaseConverter createAttackConverter() {
        return new RatioScale();
    }

    @Override
    public final BaseConverter createSendConverter() {
        return new SendScale();
    }

    @Override
    public final BaseConverter createHoldConverter() {
        return null;
    }

    /**
     * A separate hook behind createOutputConverter, so a subclass can change the output curve by
     * returning any RatioConverter.
     */
    protected RatioConverter createCurve() {
        return new CurveScale();
    }

    @Override
    public BaseConverter createOutputConverter() {
        return createCurve();
    }

    @Override
    public BaseConverter createReleaseConverter() {
        return new ReleaseScale();
    }

    @Override
    public final BaseConverter createThresholdConverter() {
        return new HoldScale();
    }

    @Override
    public final BaseConverter createColorConverter() {
        // LevelDbScale instances share one static options table, so repeated calls do not rebuild
        // it.
        return new LevelDbScale();
    }

    @Override
    public final BaseConverter createInputConverter() {
        return new KneeScale();
    }

    @Override
    public final BaseConverter createPanConverter() {
        return new PanScale();
    }

    @Override
    public BaseConverter createSecondaryConverter() {
        return new SecondaryScale();
    }

    @Override
    public final BaseConverter createMainConverter() {
        return new MainScale();
    }

    @Override
    public final BaseConverter createGainConverter() {
        // The gain hook gets GainRangeScale, while the primary hook below gets GainScale with its
        // -15 to +15 dB range.
        return new GainRangeScale();
    }

    @Override
    public final BaseConverter createPrimaryConverter() {
        return new GainScale();
    }

    @Override
    public ScaledConverter createBandSet() {
        return new QScale();
    }

    @Override
    public final BaseConverter createLevelConverter() {
        // The level hook gets TrimScale, covering -24 to +24 dB.
        return new TrimScale();
    }
}
