/*
 * Binds eleven delay and reverb controls to the effect's filter bands 0 through 10, one parameter
 * per band, and returns them from getSeries in that same band order. Several parameter types come
 * from HallReverb. PercentParam, defined here, is reused by other modules in the package.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class DelayReverb extends BaseReverbModule {

	private final Property<Float> time;
	private final Property<Float> feedback;
	private final Property<Float> feedHiCut;
	private final Property<Float> delayLevel;
	private final Property<Float> delayToReverb;
	private final Property<Float> reverbPredelay;
	private final Property<Float> size;
	private final Property<Float> decay;
	private final Property<Float> reverbDamping;
	private final Property<Float> reverbLoCut;
	private final Property<Float> inputToReverb;

	public DelayReverb(ReverbEffect effect) {
		super(effect);

		// The time parameter is built separately so it can be marked hidden before it is bound to
		// band 0; every other band gets its parameter inline.
		NamedLinearParam timeParam = new NamedLinearParam("TIME", 1f, 3000f, 1f, " ms", 0, 0);
		timeParam.hidden = true;
		time = effect.filterBands()[0]
				.createParam(timeParam);
		feedback = effect.filterBands()[1]
				.createParam(new PercentParam("Feedback"));
		feedHiCut = effect.filterBands()[2]
				.createParam(new HallReverb.HiCutParam("Feed HiCut"));
		delayLevel = effect.filterBands()[3]
				.createParam(new PercentParam("DLY LEVEL"));
		delayToReverb = effect.filterBands()[4]
				.createParam(new PercentParam("DLY->REV"));
		reverbPredelay = effect.filterBands()[5]
				.createParam(new HallReverb.PredelayParam());
		size = effect.filterBands()[6]
				.createParam(new NamedLinearParam("SIZE", 2, 100, 1, "", 0, 0));
		decay = effect.filterBands()[7]
				.createParam(new SuffixLogParam("DECAY", .1f, 5f, 50f, " s", 2));
		reverbDamping = effect.filterBands()[8]
				.createParam(new HallReverb.DampingParam());
		reverbLoCut = effect.filterBands()[9]
				.createParam(new HallReverb.LoCutParam("REV LCUT"));
		inputToReverb = effect.filterBands()[10]
				.createParam(new PercentParam("IN->REV"));
	}

	@Override
	public Property<Float>[] getSeries() {
		// Position in this array equals the filterBands index each property was created on, so
		// time is slot 0 and input-to-reverb is slot 10. Keep both orders in step when adding a
		// band.
		return new Property[]{
				time, feedback, feedHiCut,
				delayLevel, delayToReverb, reverbPredelay,
				size, decay, reverbDamping,
				reverbLoCut, inputToReverb
		};
	}

	@Override
	public String getId() {
		return "Delay / Reverb";
	}

	@Override
	public String getLabel() {
		return "Delay";
	}

	@Override
	public String getNote() {
		return "wing_fx_del-rev_sm";
	}

	/**
	 * Shared parameter with bounds 0 to 100 and a " %" suffix. Only the label differs between
	 * uses, e.g. Feedback here, or MIX in DoubleVocal and Exciter.
	 */
	public static final class PercentParam extends NamedLinearParam {

		public PercentParam(String label) {
			super(label, 0f, 100f, 1f, " %", 0, 0);
		}
	}
}
