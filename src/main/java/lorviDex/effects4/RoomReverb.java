/*
 * Builds the fifteen controls of a room reverb from the slots of the given effect's raw parameter
 * array, one property per slot, and exposes them through getSeries in slot order 0 to 14. Several
 * controls reuse the parameter classes nested in HallReverb. The nested Diffusion, Echo and Feed
 * classes fix every NamedLinearParam argument except, for Echo and Feed, the label, so callers
 * pass at most a label. Feed is also reused by RotarySpeaker.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class RoomReverb extends BaseReverbModule {

	public RoomReverb(ReverbEffect display) {
		super(display);

		// Each property is bound to the slot whose index it takes here, and getSeries must list
		// the properties in the same order. Adding or moving a control therefore means changing
		// both places.
		preDelay = display.rawParams[0].createParam(new HallReverb.PredelayParam());
		size = display.rawParams[1].createParam(new NamedLinearParam("SIZE", 4F, 76F, 0.5F, "m", 1, 0F));
		decay = display.rawParams[2].createParam(new SuffixLogParam("DECAY", 0.3F, 25F, 100F, " s", 2));
		bassMult = display.rawParams[3].createParam(new SuffixLogParam("BASS MULT", 0.25F, 4F, 100F, "", 2));
		damping = display.rawParams[4].createParam(new HallReverb.DampingParam());
		lowCut = display.rawParams[5].createParam(new HallReverb.LoCutParam());
		highCut = display.rawParams[6].createParam(new HallReverb.HiCutParam());
        shape = display.rawParams[7].createParam(new HallReverb.ShapeParam());
		spread = display.rawParams[8].createParam(new HallReverb.SpreadParam());
		diffusion= display.rawParams[9].createParam(new Diffusion());
		spin = display.rawParams[10].createParam(new NamedLinearParam("SPIN", 0F, 100F, 1F, "", 0, 0F));
		// One Echo class serves both echo slots, and only the label differs, so left and right
		// always share the same numeric arguments.
		echoLeft= display.rawParams[11].createParam(new Echo("ECHO L"));
		echoRight= display.rawParams[12].createParam(new Echo("ECHO R"));
		feedLeft= display.rawParams[13].createParam(new Feed("FEED L"));
		feedRight= display.rawParams[14].createParam(new Feed("FEED R"));
	}

	private final Property<Float> preDelay;
	private final Property<Float> size;
	private final Property<Float> decay;
	private final Property<Float> bassMult;
	private final Property<Float> damping;
	private final Property<Float> lowCut;
	private final Property<Float> highCut;
	private final Property<Float> shape;
	private final Property<Float> spread;
	private final Property<Float> diffusion;
	private final Property<Float> spin;
	private final Property<Float> echoLeft;
	private final Property<Float> echoRight;
	private final Property<Float> feedLeft;
	private final Property<Float> feedRight;

	@SuppressWarnings("unchecked")
	@Override public final Property<Float>[] getSeries() {
		return new Property[] { preDelay, size, decay, bassMult, damping, lowCut, highCut, shape, spread, diffusion, spin, echoLeft, echoRight, feedLeft, feedRight };
	}

	@Override public final String getId() {
		return "Room Reverb";
	}

	@Override public final String getLabel() {
		return "Reverb";
	}

	@Override public final String getNote() {
		return "wing_fx_ambi_sm";
	}

	public static final class Diffusion extends NamedLinearParam {
		public Diffusion() {
			super("DIFFUSION", 0F, 100F, 1F, "", 0, 0F);
		}
	}

	/**
	 * Echo and Feed pass their label through unchanged while every other constructor argument is
	 * fixed. For example, new Feed("FEED L") and new Feed("BALANCE") differ only in label.
	 */
	public static final class Echo extends NamedLinearParam {
		public Echo(String label) {
			super(label, 0F, 1200F, 1F, " ms", 0, 0F);
		}
	}

	public static final class Feed extends NamedLinearParam {
		public Feed(String label) {
			super(label, -100F, 100F, 1F, " %", 0, 0F);
		}
	}
}
