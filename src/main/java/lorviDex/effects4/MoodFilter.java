/*
 * Describes a filter module with fourteen controls on raw slots 0 to 13. They cover a base
 * frequency, type and slope choices, drive and resonance levels, an ENV amount with attack, hold
 * and release times, mix, and LFO amount, speed, phase and wave choice. Several controls reuse
 * converters declared in sibling modules, and the base control gets a FilterBaseParam that holds
 * this module as its owner. getSeries returns all fourteen properties in slot order.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class MoodFilter extends BaseReverbModule {

	private final Property<Float> base;
	private final Property<Float> type;
	private final Property<Float> slope;
	private final Property<Float> resonance;
	private final Property<Float> drive;
	private final Property<Float> envelope;
	private final Property<Float> attack;
	private final Property<Float> hold;
	private final Property<Float> release;
	private final Property<Float> mix;
	private final Property<Float> lfo;
	private final Property<Float> speed;
	private final Property<Float> phase;
	private final Property<Float> lfoWave;

	public MoodFilter(ReverbEffect effect) {
		super(effect);
		// Passes this while the constructor is still running, so at that moment every field after
		// base is still null.
		base = effect.rawParams[0].createParam(new FilterBaseParam(this, "BASE", ""));
		// The order of the label array fixes which name belongs to each choice position, so
		// changing it relabels the stored values.
		type = effect.rawParams[1].createScaledChoice(new String[] { "LP", "HP", "BP", "NOTCH" }, "TYPE", 0f);
		slope = effect.rawParams[2].createScaledChoice(new String[] { "12", "24" }, "SLOPE", 0f);
		resonance = effect.rawParams[3].createParam(new RackAmp.LevelParam("RESO"));
		drive = effect.rawParams[4].createParam(new RackAmp.LevelParam("DRIVE"));
		envelope = effect.rawParams[5].createParam(new RoomReverb.Feed("ENV"));
		attack = effect.rawParams[6].createParam(new SuffixLogParam("ATTACK", 10, 250, 100, " ms", 0));
		hold = effect.rawParams[7].createParam(new SuffixLogParam("HOLD", 1, 500, 100, " ms", 0));
		release = effect.rawParams[8].createParam(new SuffixLogParam("RELEASE", 10, 500, 100, " ms", 0));
		mix = effect.rawParams[9].createParam(new DelayReverb.PercentParam("MIX"));
		lfo = effect.rawParams[10].createParam(new DelayReverb.PercentParam("LFO"));
		// Speed spans 0.05 to 20 Hz on a log scale with two decimals, which keeps sub-hertz rates
		// distinct.
		speed = effect.rawParams[11].createParam(new SuffixLogParam("SPEED", 0.05f, 20, 300, " Hz", 2));
		phase = effect.rawParams[12].createParam(new NamedLinearParam("PHASE", 0, 180, 1, "", 0, 0f));
		// Seven wave names; as with TYPE and SLOPE, their order is the order of the choices.
		lfoWave = effect.rawParams[13].createScaledChoice(new String[] { "TRI", "SIN", "SAW+", "SAW-", "RMP", "SQU",
				"RND" }, "LFO WAVE", 0f);
	}

	@Override
	public final Property<Float>[] getSeries() {
		return new Property[] { base, type, slope, resonance, drive, envelope, attack, hold, release, mix, lfo, speed,
				phase, lfoWave };
	}

	@Override
	public final String getId() {
		return "Mood Filter";
	}

	@Override
	public final String getLabel() {
		return "Filter";
	}

	@Override
	public final String getNote() {
		return "wing_fx_mood_sm";
	}
}
