/*
 * Maps thirteen raw parameters of a reverb effect slot to a spatial enhancer module, reusing
 * parameter types from other modules. RoomReverb's Feed drives the stereo and mono levels and
 * pans, and DelayReverb's PercentParam drives the three band gains. Linear parameters cover the
 * overall gain and the three band settings. The constructor claims raw indices 0 to 12 in order,
 * and getSeries returns them in the same order with the solo toggle wrapped in an OnOffBinding.
 */
package lorviDex.effects4;

import lorviDex.effects4.RoomReverb.Feed;
import lorviDex.effects4.DelayReverb.PercentParam;
import lorviDex.binding2.OnOffBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class UltraEnhancer extends BaseReverbModule
{
	private final Property<Float> stLevel;
	private final Property<Float> lmfSpread;
	private final Property<Float> monoLevel;
	private final Property<Float> stPan;
	private final Property<Float> monoPan;
	private final Property<Float> bassGain;
	private final Property<Float> midGain;
	private final Property<Float> highGain;
	private final Property<Float> gain;
	private final Property<Boolean> solo;
	private final Property<Float> bassFreq;
	private final Property<Float> midQ;
	private final Property<Float> highFreq;

	public UltraEnhancer(final ReverbEffect context)
	{
		super(context);

		stLevel = context.rawParams[0].createParam(new Feed("ST LVL"));
		lmfSpread = context.rawParams[1].createParam(new Feed("LMF SPRD"));
		monoLevel = context.rawParams[2].createParam(new Feed("MONO LVL"));
		stPan = context.rawParams[3].createParam(new Feed("ST PAN"));
		monoPan = context.rawParams[4].createParam(new Feed("MONO PAN"));
		bassGain = context.rawParams[5].createParam(new PercentParam("BASS GAIN"));
		midGain = context.rawParams[6].createParam(new PercentParam("MID GAIN"));
		highGain = context.rawParams[7].createParam(new PercentParam("HIGH GAIN"));
		gain = context.rawParams[8].createParam(
		    new NamedLinearParam("GAIN", -12f, 12f, 0.1f, " dB",
		        1, 0));
		// Solo sits at raw index 9, between the overall gain and the band settings, so it is also
		// the tenth series entry.
		solo = context.rawParams[9].createToggle("SOLO");
		// Bass frequency, mid Q and high frequency share a unitless 1 to 50 range in whole steps.
		bassFreq = context.rawParams[10].createParam(
		    new NamedLinearParam("BASS FREQ", 1, 50f, 1, "",
		        0, 0));
		midQ = context.rawParams[11].createParam(
		    new NamedLinearParam("MID Q", 1, 50f, 1, "",
		        0, 0));
		highFreq = context.rawParams[12].createParam(
		    new NamedLinearParam("HIGH FREQ", 1, 50f, 1, "",
		        0, 0));
	}

	@Override
	public Property<Float>[] getSeries()
	{
		return new Property[] { stLevel, lmfSpread, monoLevel, stPan, monoPan,
		    bassGain, midGain, highGain, gain, new OnOffBinding(solo), bassFreq,
		    midQ, highFreq };
	}

	@Override
	public String getId()
	{
		return "Ultra Enhancer";
	}

	@Override
	public String getLabel()
	{
		return "Spartial";
	}

	@Override
	public String getNote()
	{
		return "wing_fx_enhance_sm";
	}
}
