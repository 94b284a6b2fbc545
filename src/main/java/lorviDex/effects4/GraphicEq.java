/*
 * Describes an EQ module with a mix, a master gain and ten bands, each bound by a fixed index to
 * one of the effect's first twelve raw parameter slots. The constructor creates one property per
 * slot, and getSeries returns them in the same order, so series position i matches rawParams[i].
 * The gain and every band span -12 to 12 dB shown with one decimal.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class GraphicEq extends BaseReverbModule {

	private final Property<Float> mix;
	private final Property<Float> gain;
	private final Property<Float> band31;
	private final Property<Float> band63;
	private final Property<Float> band125;
	private final Property<Float> band250;
	private final Property<Float> band500;
	private final Property<Float> band1k;
	private final Property<Float> band2k;
	private final Property<Float> band4k;
	private final Property<Float> band8k;
	private final Property<Float> band16k;

	public GraphicEq(ReverbEffect effect) {
		super(effect);
		// Mix runs from 0 to 125 percent rather than stopping at 100, and it is shown as a whole
		// number.
		mix = effect.rawParams[0].createParam(new NamedLinearParam("MIX", 0, 125, 1, " %", 0, 0f));
		gain = effect.rawParams[1].createParam(new NamedLinearParam("GAIN", -12, 12, 0.1f, " dB", 1, 0f));
		band31 = effect.rawParams[2].createParam(new NamedLinearParam("31", -12, 12, 0.1f, " dB", 1, 0f));
		band63 = effect.rawParams[3].createParam(new NamedLinearParam("63", -12, 12, 0.1f, " dB", 1, 0f));
		band125 = effect.rawParams[4].createParam(new NamedLinearParam("125", -12, 12, 0.1f, " dB", 1, 0f));
		band250 = effect.rawParams[5].createParam(new NamedLinearParam("250", -12, 12, 0.1f, " dB", 1, 0f));
		band500 = effect.rawParams[6].createParam(new NamedLinearParam("500", -12, 12, 0.1f, " dB", 1, 0f));
		band1k = effect.rawParams[7].createParam(new NamedLinearParam("1k", -12, 12, 0.1f, " dB", 1, 0f));
		band2k = effect.rawParams[8].createParam(new NamedLinearParam("2k", -12, 12, 0.1f, " dB", 1, 0f));
		band4k = effect.rawParams[9].createParam(new NamedLinearParam("4k", -12, 12, 0.1f, " dB", 1, 0f));
		band8k = effect.rawParams[10].createParam(new NamedLinearParam("8k", -12, 12, 0.1f, " dB", 1, 0f));
		band16k = effect.rawParams[11].createParam(new NamedLinearParam("16k", -12, 12, 0.1f, " dB", 1, 0f));
	}

	@Override
	public final Property<Float>[] getSeries() {
		// Builds a new array on each call. Reordering it would break the match between series
		// position and raw slot index.
		return new Property[] { mix, gain, band31, band63, band125, band250, band500, band1k, band2k, band4k, band8k,
				band16k };
	}

	@Override
	public final String getId() {
		return "Pia";
	}

	@Override
	public final String getLabel() {
		return "EQ";
	}

	@Override
	public final String getNote() {
		return "wing_fx_pia_sm";
	}
}
