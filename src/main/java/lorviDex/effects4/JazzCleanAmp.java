/*
 * Describes a clean guitar amp module with five 0-to-10 level controls and two on/off switches,
 * bound to raw slots 0 through 6 in order. getSeries lists them in slot order and wraps each
 * Boolean switch in an OnOffBinding, so the switches share one array with the float controls.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class JazzCleanAmp extends BaseReverbModule {

	private final Property<Float> volume;
	private final Property<Float> bass;
	private final Property<Float> middle;
	private final Property<Float> treble;
	private final Property<Float> outGain;
	private final Property<Boolean> bright;
	private final Property<Boolean> cabSim;

	public JazzCleanAmp(ReverbEffect effect) {
		super(effect);
		// RackAmp.LevelParam fixes the range at 0 to 10 with one decimal and no units.
		volume = effect.rawParams[0].createParam(new RackAmp.LevelParam("VOLUME"));
		bass = effect.rawParams[1].createParam(new RackAmp.LevelParam("BASS"));
		middle = effect.rawParams[2].createParam(new RackAmp.LevelParam("MIDDLE"));
		treble = effect.rawParams[3].createParam(new RackAmp.LevelParam("TREBLE"));
		outGain = effect.rawParams[4].createParam(new RackAmp.LevelParam("OUT GAIN"));
		bright = effect.rawParams[5].createToggle("BRIGHT");
		cabSim = effect.rawParams[6].createToggle("CAB SIM");
	}

	@Override
	public final Property<Float>[] getSeries() {
		// The OnOffBinding wrappers are created fresh on every call.
		return new Property[] { volume, bass, middle, treble, outGain, new OnOffBinding(bright),
				new OnOffBinding(cabSim) };
	}

	@Override
	public final String getId() {
		return "Jazz Clean Amp";
	}

	@Override
	public final String getLabel() {
		return "Guitar";
	}

	@Override
	public final String getNote() {
		return "wing_fx_jazzc_sm";
	}
}
