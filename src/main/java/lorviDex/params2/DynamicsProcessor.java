/*
 * Each factory method supplies the converter for one slot. Most return a new instance on every
 * call, and the threshold, knob, ratio, trim, lowcut and depth converters receive this processor.
 * Four slots return the inherited levelTableParam, so those slots share one object. lowPass is a
 * public field built once per processor rather than by a factory. The primary scale is the fixed
 * TrimParams, and the band set is a QParam over longQValues.
 */
package lorviDex.params2;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ScaleInfo;
import lorviDex.dynamics9.GainParam.GainRange;
import lorviDex.dynamics9.ParamSet;
import lorviDex.dynamics9.QParam;
import lorviDex.mixer.MixerBase;
import lorviDex.scale.ScaledConverter;

/**
 * Maps each converter slot of the parameter set to its scale; slots with no scale of their own
 * share levelTableParam.
 */
public final class DynamicsProcessor extends ParamSet {

    public DynamicsProcessor(MixerBase<?> output) {
        super(output);
    }

    @Override
    public final ScaleInfo createPrimaryScale() {
        // A new TrimParams on each call, though its segments are static and shared.
        return new TrimParams();
    }

    @Override
    public final BaseConverter createPanConverter() {
        return new PanParam();
    }

    @Override
    public final BaseConverter createLevelConverter() {
        return new TrimParam(this);
    }

    @Override
    public final BaseConverter createTiltConverter() {
        return new DelayParam();
    }

    @Override
    public final BaseConverter createMainConverter() {
        return new LowCutParam(this);
    }

    @Override
    public final BaseConverter createSubLowcut() {
        // Sub lowcut, highcut, lowcut and LPF slots all return the same shared levelTableParam
        // instance.
        return levelTableParam;
    }

    @Override
    public final BaseConverter createHighcut() {
        return levelTableParam;
    }

    @Override
    public final BaseConverter createSecondaryConverter() {
        return new FilterParam();
    }

    @Override
    public final BaseConverter createThresholdConverter() {
        return new ThresholdParam(this);
    }

    @Override
    public final BaseConverter createSendConverter() {
        return new RatioParam(this);
    }

    @Override
    public final BaseConverter createReleaseConverter() {
        return new ReleaseCurve();
    }

    @Override
    public final BaseConverter createLowcut() {
        return levelTableParam;
    }

    @Override
    public final BaseConverter createLpf() {
        return levelTableParam;
    }

    @Override
    public final BaseConverter createKnobConverter() {
        return new ThresholdParamAlt(this);
    }

    @Override
    public final BaseConverter createMidConverter() {
        return new DepthParam(this);
    }

    @Override
    public final BaseConverter createGateAttackConverter() {
        return new AttackCurve();
    }

    /**
     * Field initialisers run after super(output) returns, so any superclass code that executes
     * inside that constructor sees lowPass as null.
     */
    public final BaseConverter lowPass = new LowPassParam(this);

    @Override
    public final BaseConverter createGateHoldConverter() {
        return new HoldCurve();
    }

    @Override
    public final BaseConverter createGateReleaseConverter() {
        return new ReleaseFastCurve();
    }

    @Override
    public final BaseConverter createPrimaryConverter() {
        // Built from -18, 18, 0.5 and 1, the same argument shape as TrimParam's -36, 18, 0.5 and
        // 1.
        return new GainRange(-18, 18, 0.5f, 1);
    }

    @Override
    public final ScaledConverter createBandSet() {
        return new QParam(QParam.longQValues);
    }
}
