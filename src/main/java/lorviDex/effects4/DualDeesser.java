/*
 * Binds four level parameters and two two-way choices to bands 0 through 5. It exposes them as
 * public fields and also, in band order, through getSeries.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class DualDeesser extends BaseReverbModule {

	public final Property<Float> low;
	public final Property<Float> high;
	public final Property<Float> lowSide;
	public final Property<Float> highSide;
	public final Property<Float> gender;
	public final Property<Float> mode;

	public DualDeesser(ReverbEffect effect) {
		super(effect);
		// All four levels share the bounds 0 to 50 with no suffix; only the label and the band
		// differ.
		low = effect.filterBands()[0].
				createParam(new NamedLinearParam("LOW", 0, 50, 1, "", 0, 0));
		high = effect.filterBands()[1].
				createParam(new NamedLinearParam("HIGH", 0, 50, 1, "", 0, 0));
		lowSide = effect.filterBands()[2].
				createParam(new NamedLinearParam("LOW (Side)", 0, 50, 1, "", 0, 0));
		highSide = effect.filterBands()[3].
				createParam(new NamedLinearParam("HIGH (Side)", 0, 50, 1, "", 0, 0));
		// Gender and mode are scaled choices, so both are Float properties that go into the series
		// unwrapped. The option texts are f and m for gender, and st and ms for mode.
		gender = effect.filterBands()[4].
				createScaledChoice(new String[]{"f", "m"},
						"GENDER", 0);
		mode = effect.filterBands()[5].
				createScaledChoice(new String[]{"st", "ms"},
						"MODE", 0);
	}

	@Override
	public Property<Float>[] getSeries() {
		return new Property[]{low, high, lowSide, highSide, gender, mode};
	}

	@Override
	public String getId() {
		return "Dual Deesser";
	}

	@Override
	public String getLabel() {
		return "Dynamics";
	}

	@Override
	public String getNote() {
		return "wing_fx_de-s2_sm";
	}
}
