/*
 * Hands out the dynamics converters: DelayTimeScale for attack, the logarithmic ReleaseTimeScale
 * for release, the fixed ratio table for the curve and output, and GainOffsetScale for low.
 */
package lorviDex.dynamics3;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.RatioConverter;
import lorviDex.mixer.MixerBase;
import lorviDex.scale2.GainOffsetScale;
import lorviDex.scale2.ParamFactory;

public final class DynamicsScaleFactory extends ParamFactory {

    public DynamicsScaleFactory(MixerBase<?> application) {
        super(application);    
    }
    
	@Override
	public final BaseConverter createAttackConverter() {
        return new DelayTimeScale();
	}

    @Override
    public final BaseConverter createReleaseConverter() {
        return new ReleaseTimeScale();
    }

    @Override
    public final RatioConverter createCurve() {
		return new RatioScaleTable();
	}

	@Override
	public final BaseConverter createLowConverter() {
		return new GainOffsetScale();
	}

	@Override
	public final BaseConverter createOutputConverter() {
		// Goes through createCurve, so each call yields a fresh RatioScaleTable, separate from any
		// curve converter.
		return createCurve();
	}

}
