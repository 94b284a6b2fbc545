/*
 * Describes a bass module with intensity, bass gain, crossover frequency and a solo switch on raw
 * slots 0 to 3. getSeries lists them in that order, with the switch wrapped in an OnOffBinding.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class PsychoBass extends BaseReverbModule {

	private final Property<Float> intensity;
	private final Property<Float> bassGain;
	private final Property<Float> crossover;
	private final Property<Boolean> solo;

	public PsychoBass(ReverbEffect effect) {
		super(effect);
		// INTENSITY spans -24 to 6 dB and BASS GAIN spans -60 to 0 dB, each with one decimal.
		intensity = effect.rawParams[0].createParam(new NamedLinearParam("INTENSITY", -24, 6, 0.5f, " dB", 1, 0f));
		bassGain = effect.rawParams[1].createParam(new NamedLinearParam("BASS GAIN", -60, 0, 0.5f, " dB", 1, 0f));
		// The crossover runs from 32 to 200 Hz on a log scale and is shown in whole hertz.
		crossover = effect.rawParams[2].createParam(new SuffixLogParam("X/O FREQ", 32, 200, 50, " Hz", 0));
		solo = effect.rawParams[3].createToggle("SOLO");
	}

	@Override
	public final Property<Float>[] getSeries() {
		return new Property[] { intensity, bassGain, crossover, new OnOffBinding(solo) };
	}

	@Override
	public final String getId() {
		return "Psycho Bass";
	}

	@Override
	public final String getLabel() {
		return "Misc";
	}

	@Override
	public final String getNote() {
		return "wing_fx_p-bass_sm";
	}
}
