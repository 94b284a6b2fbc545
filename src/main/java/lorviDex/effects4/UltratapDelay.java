/*
 * Maps ten raw parameters of a reverb effect slot to a multi-tap delay module and exposes each
 * property as a public final field. Two controls are scaled choices. The rest mix linear
 * parameters with types borrowed from RoomReverb, DelayReverb and HallReverb. getSeries returns
 * all ten in raw-index order.
 */
package lorviDex.effects4;

import lorviDex.effects4.RoomReverb.Feed;
import lorviDex.effects4.DelayReverb.PercentParam;
import lorviDex.effects4.HallReverb.LoCutParam;
import lorviDex.effects4.HallReverb.HiCutParam;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class UltratapDelay extends BaseReverbModule
{
	/**
	 * Holds the numeric ratio for each FACTOR choice label in the same order. For example, index 4
	 * is the label 1 with ratio 1f, and index 8 is the label 2 with ratio 2f.
	 */
	public static float[] ratios = new float[]
	{ 1f / 3f, 1f / 2f, 2f / 3f, 3f / 4f, 1f, 5f / 4f, 4f / 3f, 3f / 2f, 2f };

	public final Property<Float> time;
	public final Property<Float> repeats;
	public final Property<Float> slope;
	public final Property<Float> factor;
	public final Property<Float> preDelay;
	public final Property<Float> mode;
	public final Property<Float> width;
	public final Property<Float> diffusion;
	public final Property<Float> feedbackFilter;
	public final Property<Float> feedbackTone;

	public UltratapDelay(final ReverbEffect context)
	{
		super(context);

		final NamedLinearParam timeParam = new NamedLinearParam("TIME", 1f,
		    2000f, 1f, " ms", 0, 0f);
		timeParam.hidden = true;
		time = context.rawParams[0].createParam(timeParam);

		// Repeats is a whole-number count from 1 to 16.
		repeats = context.rawParams[1].createParam(new NamedLinearParam("REPEATS",
		    1f, 16f, 1f, "", 0,
		    0f));

		// Slope is signed, spanning -6 to 6 dB in 0.1 dB steps.
		slope = context.rawParams[2].createParam(
		    new NamedLinearParam("SLOPE", -6f, 6f, 0.1f, " dB",
		        1, 0.5f));

		factor = context.rawParams[3].createScaledChoice(
		    new String[]
		    { "1/3", "1/2", "2/3", "3/4", "1", "5/4", "4/3", "3/2", "2" }, "FACTOR",
		    0.5f);

		preDelay = context.rawParams[4].createParam(
		    new NamedLinearParam("PRE DLY", 0f, 500f, 1f, " ms",
		        0, 0));

		// MODE offers four named choices in this fixed order, with MOVE first.
		mode = context.rawParams[5].createScaledChoice(new String[]
		{ "MOVE", "JUMP", "FOCUS", "SPREAD" }, "MODE", 0f);

		final Feed widthParam = new Feed("WIDTH");
		widthParam.value = 0.5f;
		width = context.rawParams[6].createParam(widthParam);

		diffusion = context.rawParams[7].createParam(new PercentParam("DIFFUSION"));

		// The feedback filter and tone reuse HallReverb's low-cut and high-cut parameter types
		// through their no-argument constructors.
		feedbackFilter = context.rawParams[8].createParam(new LoCutParam());

		feedbackTone = context.rawParams[9].createParam(new HiCutParam());
	}

	@Override
	public Property<Float>[] getSeries()
	{
		return new Property[] { time, repeats, slope, factor, preDelay, mode,
		    width, diffusion, feedbackFilter, feedbackTone };
	}

	@Override
	public String getId()
	{
		return "Ultratap Delay";
	}

	@Override
	public String getLabel()
	{
		return "Delay";
	}

	@Override
	public String getNote()
	{
		return "wing_fx_tap-dl_sm";
	}
}
