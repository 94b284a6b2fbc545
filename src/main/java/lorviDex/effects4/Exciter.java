/*
 * Binds six exciter parameters and a solo toggle to bands 0 through 6, and returns them in band
 * order with the toggle wrapped in an OnOffBinding.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class Exciter extends BaseReverbModule {

	private final Property<Float> tune;
	private final Property<Float> peak;
	private final Property<Float> zFill;
	private final Property<Float> timbre;
	private final Property<Float> harm;
	private final Property<Float> mix;
	private final Property<Boolean> solo;

	public Exciter(ReverbEffect effect) {
		super(effect);
		// The tune parameter receives this module, and TuneParam keeps that reference. The text it
		// displays is built by Formats.formatThousands.
		tune = effect.filterBands()[0].
				createParam(new TuneParam(this, "TUNE", ""));
		peak = effect.filterBands()[1].
				createParam(new DelayReverb.PercentParam("PEAK"));
		zFill = effect.filterBands()[2].
				createParam(new DelayReverb.PercentParam("ZFILL"));
		// Timbre is the one control here that spans -50 to 50. Peak, zfill, harm and mix all reuse
		// the 0 to 100 PercentParam.
		timbre = effect.filterBands()[3].
				createParam(new NamedLinearParam("TIMBRE", -50, 50, 1, "", 0, 0));
		harm = effect.filterBands()[4].
				createParam(new DelayReverb.PercentParam("HARM"));
		mix = effect.filterBands()[5].
				createParam(new DelayReverb.PercentParam("MIX"));
		solo = effect.filterBands()[6].
				createToggle("SOLO");
	}

	@Override
	public Property<Float>[] getSeries() {
		return new Property[]{
				tune, peak, zFill, timbre, harm, mix, new OnOffBinding(solo)
		};
	}

	@Override
	public String getId() {
		return "Exciter";
	}

	@Override
	public String getLabel() {
		return "Spartial";
	}

	@Override
	public String getNote() {
		return "wing_fx_exciter_sm";
	}
}
