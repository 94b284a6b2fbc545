/*
 * Builds the dynamics converters on top of ParamFactory. The constructor makes one shared instance
 * each of ratio, soft ratio, gain, lowcut and highcut, which the switching UI converters pick
 * from. Each create method returns a new converter on every call.
 */
package lorviDex.dynamics;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.RatioConverter;
import lorviDex.mixer.MixerBase;
import lorviDex.scale.ScaledConverter;
import lorviDex.scale2.GainOffsetScale;
import lorviDex.scale2.ParamFactory;

public final class DynamicsParameters extends ParamFactory {
	public final RatioConverter ratio;
	public final RatioConverter softRatio;
	public final BaseConverter gain;
	public final BaseConverter lowcut;
	public final BaseConverter highcut;
	
	public DynamicsParameters(MixerBase<?> parentNode) {
		super(parentNode);
		ratio = new RatioParameter();
		softRatio = new SoftRatioParameter();
		gain = new GainParameter();
		lowcut = new LowcutParameter();
		highcut = new HighcutParameter();
	}
	public final ScaledConverter createBandSet() {
		return new InvertedParameter();
	}
	@Override
	public final RatioConverter createCurve() {
		return new RatioPreset();
	}
	@Override
	public final BaseConverter createAttackConverter() {
		return new AttackParameter();
	}
	@Override
	public final BaseConverter createReleaseConverter() {
		return new ReleaseParameter();
	}
	@Override
	public final BaseConverter createLowConverter() {
		return new GainOffsetScale();
	}
	/**
	 * RatioSwitch casts dynamics.outputConverter to RatioConverter, so whatever fills that field
	 * must be one; this returns a RatioPreset, as createCurve does.
	 */
	@Override
	public final BaseConverter createOutputConverter() {
		return new RatioPreset();
	}
}
