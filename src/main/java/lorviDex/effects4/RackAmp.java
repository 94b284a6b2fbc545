/*
 * Describes a rack guitar amp with eight 0-to-10 level controls and a CAB SIM switch on raw slots
 * 0 to 8. getSeries lists them in slot order with the switch wrapped in an OnOffBinding. The file
 * also defines LevelParam, which other modules in this package reuse for their 0-to-10 controls.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class RackAmp extends BaseReverbModule {

	private final Property<Float> preamp;
	private final Property<Float> buzz;
	private final Property<Float> punch;
	private final Property<Float> crunch;
	private final Property<Float> drive;
	private final Property<Float> outGain;
	private final Property<Float> lowEq;
	private final Property<Float> highEq;
	private final Property<Boolean> cabSim;

	public RackAmp(ReverbEffect effect) {
		super(effect);
		// PREAMP and OUT GAIN carry a dB suffix, while the other levels have none.
		preamp = effect.rawParams[0].createParam(new LevelParam("PREAMP", " dB"));
		buzz = effect.rawParams[1].createParam(new LevelParam("BUZZ"));
		punch = effect.rawParams[2].createParam(new LevelParam("PUNCH"));
		crunch = effect.rawParams[3].createParam(new LevelParam("CRUNCH"));
		drive = effect.rawParams[4].createParam(new LevelParam("DRIVE"));
		outGain = effect.rawParams[5].createParam(new LevelParam("OUT GAIN", " dB"));
		lowEq = effect.rawParams[6].createParam(new LevelParam("LOW EQ"));
		highEq = effect.rawParams[7].createParam(new LevelParam("HIGH EQ"));
		cabSim = effect.rawParams[8].createToggle("CAB SIM");
	}

	@Override
	public final Property<Float>[] getSeries() {
		return new Property[] { preamp, buzz, punch, crunch, drive, outGain, lowEq, highEq, new OnOffBinding(cabSim) };
	}

	@Override
	public final String getId() {
		return "Rack Amp";
	}

	@Override
	public final String getLabel() {
		return "Guitar";
	}

	@Override
	public final String getNote() {
		return "wing_fx_rackamp_sm";
	}

	/**
	 * Keeps a fixed 0-to-10 range with one decimal. Only the label and the units vary, and the
	 * units default to an empty string.
	 */
	public static final class LevelParam extends NamedLinearParam {
		public LevelParam(String label) {
			// Delegates to the two-argument constructor, so both forms share one set of range
			// arguments.
			this(label, "");
		}

		public LevelParam(String label, String units) {
			super(label, 0, 10, 0.1f, units, 1, 0f);
		}
	}
}
