/*
 * Maps nine consecutive raw parameters of a reverb effect slot to a tremolo/panner module. These
 * cover the envelope timing (attack, hold, release), how far the envelope pushes speed and depth,
 * and the modulation's own speed, phase, wave and depth. Each property is created once in the
 * constructor and kept in a final field, and getSeries lists them in raw-index order. Every entry
 * is already a float property, so no binding wrappers are needed.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class TremoloPanner extends BaseReverbModule
{
	private final Property<Float> attack;
	private final Property<Float> hold;
	private final Property<Float> release;
	private final Property<Float> envSpeed;
	private final Property<Float> envDepth;
	private final Property<Float> speed;
	private final Property<Float> phase;
	private final Property<Float> wave;
	private final Property<Float> depth;

	public TremoloPanner(final ReverbEffect context)
	{
		super(context);

		// Attack and release share a 10 to 1000 ms range, while hold below reaches 2000 ms.
		attack = context.rawParams[0].createParam(
		    new SuffixLogParam("ATTACK", 10f, 1000f, 200f, " ms",
		        0));
		hold = context.rawParams[1].createParam(
		    new SuffixLogParam("HOLD", 10f, 2000f, 200f, " ms",
		        0));
		release = context.rawParams[2].createParam(
		    new SuffixLogParam("RELEASE", 10f, 1000f, 200f, " ms",
		        0));
		envSpeed = context.rawParams[3].createParam(
		    new NamedLinearParam("ENV>SPEED", 0, 100f, 1f, " Hz",
		        0, 0));
		envDepth = context.rawParams[4].createParam(
		    new NamedLinearParam("ENV>DEPTH", 0f, 100f, 1f, " %",
		        0, 0));
		// Speed covers 0.05 to 5 Hz, a much narrower span than the envelope-to-speed control
		// above, which reaches 100 Hz.
		speed = context.rawParams[5].createParam(
		    new SuffixLogParam("SPEED", 0.05f, 5f, 200f, " Hz",
		        2));
		// Phase is signed, running from -180 to 180 in whole steps with zero in the middle.
		phase = context.rawParams[6].createParam(
		    new NamedLinearParam("PHASE", -180f, 180f, 1f, "",
		        0, 0));
		wave = context.rawParams[7].createParam(
		    new NamedLinearParam("WAVE", -50f, 50f, 1f, "",
		        0, 0));
		depth = context.rawParams[8].createParam(
		    new NamedLinearParam("DEPTH", 0f, 100f, 1f, " %",
		        0, 0));
	}

	@Override
	public Property<Float>[] getSeries()
	{
		return new Property[] { attack, hold, release, envSpeed, envDepth, speed,
		    phase, wave, depth };
	}

	@Override
	public String getId()
	{
		return "Tremolo Panner";
	}

	@Override
	public String getLabel()
	{
		return "Modulation";
	}

	@Override
	public String getNote()
	{
		return "wing_fx_panner_sm";
	}
}
