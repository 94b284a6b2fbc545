/*
 * Describes a plate reverb module with fifteen controls on raw slots 0 to 14. Most converters are
 * reused from HallReverb, RoomReverb and DelayReverb. It defines its own ranges for size, decay,
 * bass multiplier and spin, and ends with left and right echo and feed pairs. getSeries returns
 * all fifteen properties in slot order.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class PlateReverb extends BaseReverbModule {

	private final Property<Float> preDelay;
	private final Property<Float> size;
	private final Property<Float> decay;
	private final Property<Float> bassMultiplier;
	private final Property<Float> damping;
	private final Property<Float> lowCut;
	private final Property<Float> highCut;
	private final Property<Float> attack;
	private final Property<Float> spread;
	private final Property<Float> diffusion;
	private final Property<Float> spin;
	private final Property<Float> echoLeft;
	private final Property<Float> echoRight;
	private final Property<Float> feedLeft;
	private final Property<Float> feedRight;

	public PlateReverb(ReverbEffect effect) {
		super(effect);
		preDelay = effect.rawParams[0].createParam(new HallReverb.PredelayParam());
		// SIZE runs from 4 to 76 with one decimal. Its "m" suffix has no leading space, unlike the
		// other units in these modules.
		size = effect.rawParams[1].createParam(new NamedLinearParam("SIZE", 4, 76, 0.5f, "m", 1, 0f));
		// DECAY spans 0.3 to 25 s on a log scale with two decimals.
		decay = effect.rawParams[2].createParam(new SuffixLogParam("DECAY", 0.3f, 25f, 100, " s", 2));
		// Bass multiplier on a log scale from 0.25 to 4, shown with two decimals.
		bassMultiplier = effect.rawParams[3].createParam(new SuffixLogParam("BASS MULT", 0.25f, 4, 100, "", 2));
		damping = effect.rawParams[4].createParam(new HallReverb.DampingParam());
		lowCut = effect.rawParams[5].createParam(new HallReverb.LoCutParam());
		highCut = effect.rawParams[6].createParam(new HallReverb.HiCutParam());
		// ATTACK reuses the percentage converter from DelayReverb.
		attack = effect.rawParams[7].createParam(new DelayReverb.PercentParam("ATTACK"));
		spread = effect.rawParams[8].createParam(new HallReverb.SpreadParam());
		diffusion = effect.rawParams[9].createParam(new RoomReverb.Diffusion());
		// SPIN is a unitless whole number from 0 to 100.
		spin = effect.rawParams[10].createParam(new NamedLinearParam("SPIN", 0, 100, 1, "", 0, 0f));
		// The left and right echo share one converter type and differ only by label, and the feed
		// pair below works the same way.
		echoLeft = effect.rawParams[11].createParam(new RoomReverb.Echo("ECHO L"));
		echoRight = effect.rawParams[12].createParam(new RoomReverb.Echo("ECHO R"));
		feedLeft = effect.rawParams[13].createParam(new RoomReverb.Feed("FEED L"));
		feedRight = effect.rawParams[14].createParam(new RoomReverb.Feed("FEED R"));
	}

	@Override
	public final Property<Float>[] getSeries() {
		return new Property[] { preDelay, size, decay, bassMultiplier, damping, lowCut, highCut, attack, spread,
				diffusion, spin, echoLeft, echoRight, feedLeft, feedRight };
	}

	@Override
	public final String getId() {
		return "Plate Reverb";
	}

	@Override
	public final String getLabel() {
		return "Reverb";
	}

	@Override
	public final String getNote() {
		return "wing_fx_ambi_sm";
	}
}
