/*
 * Describes a pitch correction module with three numeric controls on raw slots 0 to 2 and twelve
 * unlabeled toggles on slots 3 to 14.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class PitchFix extends BaseReverbModule {

	public final Property<Float> speed;
	public final Property<Float> amount;
	public final Property<Float> a4Pitch;
	/**
	 * Public, so code outside the class can read the toggles, which getSeries leaves out.
	 */
	public final Property<Boolean>[] switches;

	public PitchFix(ReverbEffect effect) {
		super(effect);
		speed = effect.rawParams[0].createParam(new NamedLinearParam("SPEED", 1, 100, 1, "", 0, 0.5f));
		amount = effect.rawParams[1].createParam(new NamedLinearParam("AMOUNT", 0, 100, 1, "", 0, 0f));
		// A4 PITCH spans 410 to 470 with one decimal.
		a4Pitch = effect.rawParams[2].createParam(new NamedLinearParam("A4 PITCH", 410, 470, 0.1f, "", 1, 0.5f));
		switches = new Property[12];
		for (int i = 0; i < switches.length; i++) {
			// Toggle i uses raw slot i + 3, which places it after the three numeric controls. Each
			// toggle is created with a null label and the arguments 0 and 1.
			switches[i] = effect.rawParams[i + 3].createToggle(null, 0, 1);
		}
	}

	@Override
	public final Property<Float>[] getSeries() {
		// Only the three numeric controls are listed; the twelve toggles must be read through the
		// switches field.
		return new Property[] { speed, amount, a4Pitch };
	}

	@Override
	public final String getId() {
		return "Pitch Fix";
	}

	@Override
	public final String getLabel() {
		return "Pitch";
	}

	@Override
	public final String getNote() {
		return "wing_fx_pcorr_sm";
	}
}
