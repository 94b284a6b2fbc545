/*
 * Describes a delay module with a time control and three 0-to-10 level controls on raw slots 0 to
 * 3, which getSeries lists in slot order.
 */
package lorviDex.effects4;

import lorviDex.converter.LabelledConverter;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class OilcanDelay extends BaseReverbModule {

	private final Property<Float> time;
	private final Property<Float> sustain;
	private final Property<Float> wobble;
	private final Property<Float> tone;

	public OilcanDelay(ReverbEffect effect) {
		super(effect);
		// TIME spans 0 to 10 s with two decimals. The converter is held as a LabelledConverter so
		// that its hidden flag can be set before createParam receives it.
		LabelledConverter p = new NamedLinearParam("TIME", 0, 10, 0.01f, " s", 2, 0f);
		p.hidden = true;
		time = effect.rawParams[0].createParam(p);
		sustain = effect.rawParams[1].createParam(new RackAmp.LevelParam("SUSTAIN"));
		wobble = effect.rawParams[2].createParam(new RackAmp.LevelParam("WOBBLE"));
		tone = effect.rawParams[3].createParam(new RackAmp.LevelParam("TONE"));
	}

	@Override
	public final Property<Float>[] getSeries() {
		// TIME stays first in the series even though its converter is marked hidden.
		return new Property[] { time, sustain, wobble, tone };
	}

	@Override
	public final String getId() {
		return "Oilcan Delay";
	}

	@Override
	public final String getLabel() {
		return "Delay";
	}

	@Override
	public final String getNote() {
		return "wing_fx_oilcan_sm";
	}
}
