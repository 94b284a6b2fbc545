/*
 * Binds eleven hall-reverb parameters to bands 0 through 10 and returns them in that order from
 * getSeries. It also holds parameter classes that DelayReverb, GatedReverb and DualPitch reuse:
 * predelay, damping, low cut, high cut and diffusion. The three frequency classes share one
 * formatting rule. The raw value is converted with toValue and printed through
 * Formats.formatThousands, and formatNumber returns the same text as formatWithUnit.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.dynamics6.SuffixedParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.util3.Formats;

public final class HallReverb extends BaseReverbModule {

	private final Property<Float> predelay;
	private final Property<Float> size;
	private final Property<Float> decay;
	private final Property<Float> bassMult;
	private final Property<Float> damping;
	private final Property<Float> loCut;
	private final Property<Float> hiCut;
	private final Property<Float> shape;
	private final Property<Float> spread;
	private final Property<Float> diffusion;
	private final Property<Float> modSpeed;

	public HallReverb(ReverbEffect effect) {
		super(effect);

		predelay = effect.filterBands()[0].createParam(new PredelayParam());
		size = effect.filterBands()[1].createParam(new NamedLinearParam("SIZE", 2, 100, 1, "", 0, 0));
		// Log-scaled decay from 0.2 to 5 s, shown with two decimals.
		decay = effect.filterBands()[2].createParam(new SuffixLogParam("DECAY", .2f, 5f, 100f, " s", 2));
		// The bass multiplier spans 0.5 to 2 with an empty suffix, unlike decay's " s".
		bassMult = effect.filterBands()[3].createParam(new SuffixLogParam("BASS MULT", .5f, 2f, 50f, "", 2));
		damping = effect.filterBands()[4].createParam(new DampingParam());
		loCut = effect.filterBands()[5].createParam(new LoCutParam());
		hiCut = effect.filterBands()[6].createParam(new HiCutParam());
		shape = effect.filterBands()[7].createParam(new ShapeParam());
		spread = effect.filterBands()[8].createParam(new SpreadParam());
		diffusion = effect.filterBands()[9].createParam(new DiffusionParam());
		modSpeed = effect.filterBands()[10].createParam(new ModSpeedParam());
	}

	@Override
	public Property<Float>[] getSeries() {
		return new Property[]{
				predelay, size, decay,
				bassMult, damping, loCut,
				hiCut, shape, spread,
				diffusion, modSpeed
		};
	}

	@Override
	public String getId() {
		return "Hall Reverb";
	}

	@Override
	public String getLabel() {
		return "Reverb";
	}

	@Override
	public String getNote() {
		return "wing_fx_ambi_sm";
	}

	/**
	 * Fixed at 0 to 200 with " ms". GatedReverb and DelayReverb share it, so a change here moves
	 * all three predelay controls.
	 */
	public static final class PredelayParam extends NamedLinearParam {

		public PredelayParam() {
			super("Predelay", 0f, 200f, 1f, " ms", 0, 0);
		}
	}

	/**
	 * Spans 1000 to 20000 and also serves as DelayReverb's reverb damping.
	 */
	public static final class DampingParam extends SuffixedParam {

		public DampingParam() {
			super(1000f, 20000f, 50f, "Damping");
		}

		@Override
		public String formatWithUnit(float value) {
			return Formats.formatThousands(toValue(value));
		}

		@Override
		public String formatNumber(float value) {
			return formatWithUnit(value);
		}
	}

	/**
	 * Spans 20 to 400. The no-argument form labels it "Lo cut", while DelayReverb passes "REV
	 * LCUT".
	 */
	public static final class LoCutParam extends SuffixedParam {

		public LoCutParam(String label) {
			super(20f, 400f, 50f, label);
		}

		public LoCutParam() {
			this("Lo cut");
		}

		@Override
		public String formatWithUnit(float value) {
			return Formats.formatThousands(toValue(value));
		}

		@Override
		public String formatNumber(float value) {
			return formatWithUnit(value);
		}
	}

	/**
	 * Spans 200 to 20000 and is reused with custom labels by DelayReverb and GatedReverb.
	 */
	public static final class HiCutParam extends SuffixedParam {

		public HiCutParam(String label) {
			super(200f, 20000f, 50f, label);
		}

		/**
		 * Only this constructor sets value to 1f after super. The labelled form, used for Feed
		 * HiCut and HI FREQ, keeps whatever value SuffixedParam starts with.
		 */
		public HiCutParam() {
			this("Hi cut");
			value = 1f;
		}

		@Override
		public String formatWithUnit(float value) {
			return Formats.formatThousands(toValue(value));
		}

		@Override
		public String formatNumber(float value) {
			return formatWithUnit(value);
		}
	}

	/**
	 * These remaining classes fix only a label and bounds: shape 0 to 250, spread 0 to 50,
	 * diffusion 1 to 30 and mod speed 0 to 100.
	 */
	public static final class ShapeParam extends NamedLinearParam {
		public ShapeParam() {
			super("Shape", 0, 250, 5, "", 0, 0);
		}
	}

	public static final class SpreadParam extends NamedLinearParam {
		public SpreadParam() {
			super("Spread", 0, 50, 1, "", 0, 0);
		}
	}

	public static final class DiffusionParam extends NamedLinearParam {
		public DiffusionParam() {
			super("Diffusion", 1, 30, 1, "", 0, 0);
		}
	}

	public static final class ModSpeedParam extends NamedLinearParam {
		public ModSpeedParam() {
			super("Mod speed", 0, 100, 1, "", 0, 0);
		}
	}
}
