/*
 * Splits twelve bands into two identical pitch channels plus a shared low cut and high cut. Each
 * PitchChannel claims five consecutive bands from a start index: channel A uses 0 to 4 and channel
 * B uses 5 to 9, which leaves 10 and 11 for the cuts. getSeries flattens everything back into band
 * order.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class DualPitch extends BaseReverbModule {

	public final PitchChannel channelA;
	public final PitchChannel channelB;

	private final Property<Float> loCut;
	private final Property<Float> hiCut;

	public DualPitch(ReverbEffect effect) {
		super(effect);
		channelA = new PitchChannel(effect, 0);
		// The start offset 5 equals the number of bands channel A takes. Changing a channel's band
		// count means moving this offset and the cut indexes.
		channelB = new PitchChannel(effect, 5);

		loCut = effect.filterBands()[10].
				createParam(new HallReverb.LoCutParam());
		hiCut = effect.filterBands()[11].
				createParam(new HallReverb.HiCutParam());
	}

	@Override
	public Property<Float>[] getSeries() {
		return new Property[]{
				channelA.semitones, channelA.cent, channelA.delay, channelA.pan, channelA.level,
				channelB.semitones, channelB.cent, channelB.delay, channelB.pan, channelB.level,
				loCut, hiCut
		};
	}

	@Override
	public String getId() {
		return "Dual Pitch";
	}

	@Override
	public String getLabel() {
		return "Pitch";
	}

	@Override
	public String getNote() {
		return "wing_fx_d-pitch_sm";
	}

	public static final class PitchChannel {

		public final Property<Float> semitones;
		public final Property<Float> cent;
		public final Property<Float> delay;
		public final Property<Float> pan;
		public final Property<Float> level;

		/**
		 * Within a channel the order is semitones, cent, delay, pan, level, on index to index+4;
		 * for example, index 5 puts level on band 9.
		 */
		public PitchChannel(ReverbEffect effect, int index) {
			semitones = effect.filterBands()[index].
					createParam(new NamedLinearParam("SEMITONES", -12, 12, 1, "", 0, 0));
			cent = effect.filterBands()[index+1].
					createParam(new NamedLinearParam("CENT", -50, 50, 1, "", 0, 0));
			delay = effect.filterBands()[index+2].
					createParam(new NamedLinearParam("DELAY", 0, 500, 1, " ms", 0, 0));
			pan = effect.filterBands()[index+3].
					createParam(new RoomReverb.Feed("PAN"));
			level = effect.filterBands()[index+4].
					createParam(new ChannelLabel(this));
		}
	}
}
