/*
 * Maps four raw parameters of a reverb effect slot to a plate reverb module: pre-delay, decay, a
 * low cut borrowed from HallReverb, and color. They are created in raw-index order, and getSeries
 * returns them in that order unchanged because none needs a binding wrapper.
 */
package lorviDex.effects4;

import lorviDex.effects4.HallReverb.LoCutParam;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class VintagePlate extends BaseReverbModule
{
	private final Property<Float> preDelay;
	private final Property<Float> decay;
	private final Property<Float> lowCut;
	private final Property<Float> color;

	public VintagePlate(final ReverbEffect context)
	{
		super(context);
		preDelay = context.rawParams[0].createParam(
		    new NamedLinearParam("PRE DLY", 0, 250f, 1f, " ms",
		        0, 0));
		decay = context.rawParams[1].createParam(
		    new SuffixLogParam("DECAY", 1f, 6f, 100f, " s",
		        2));
		lowCut = context.rawParams[2].createParam(new LoCutParam());
		// Color is signed, from -20 to 20 in whole steps, centred on zero.
		color = context.rawParams[3].createParam(
		    new NamedLinearParam("COLOR", -20f, 20f, 1f, "",
		        0, 0));
	}

	@Override
	public Property<Float>[] getSeries()
	{
		return new Property[] { preDelay, decay, lowCut, color };
	}

	@Override
	public String getId()
	{
		return "Vintage Plate";
	}

	@Override
	public String getLabel()
	{
		return "Reverb";
	}

	@Override
	public String getNote()
	{
		return "wing_fx_v-plate_sm";
	}
}
