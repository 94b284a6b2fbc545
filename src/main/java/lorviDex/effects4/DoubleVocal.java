/*
 * Binds a five-way mode choice to band 0 and two percent parameters, mix and spread, to bands 1
 * and 2, and returns them in band order.
 */
package lorviDex.effects4;

import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class DoubleVocal extends BaseReverbModule {

	private final Property<Float> mode;
	private final Property<Float> mix;
	private final Property<Float> spread;

	public DoubleVocal(ReverbEffect effect) {
		super(effect);
		// The array order fixes each option's position, so TIGHT is first and THICK fifth;
		// inserting an entry shifts every later one.
		mode = effect.filterBands()[0].
				createScaledChoice(new String[]{
						"TIGHT", "LOOSE", "GROUP", "DETUNE", "THICK"
				}, "MODE", 0);
		mix = effect.filterBands()[1].
				createParam(new DelayReverb.PercentParam("MIX"));
		spread = effect.filterBands()[2].
				createParam(new DelayReverb.PercentParam("SPREAD"));
	}

	@Override
	public Property<Float>[] getSeries() {
		return new Property[]{mode, mix, spread};
	}

	@Override
	public String getId() {
		return "Double Vocal";
	}

	@Override
	public String getLabel() {
		return "Pitch";
	}

	@Override
	public String getNote() {
		return "wing_fx_double_sm";
	}
}
