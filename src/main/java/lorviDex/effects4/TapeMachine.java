/*
 * Binds five raw parameters of a reverb effect slot to a tape-style module made of two dB gain
 * controls, a speed control and two on/off toggles. The constructor claims raw slots 0 to 4 in
 * order. getSeries returns the same five properties in that same order, wrapping each boolean
 * toggle in an OnOffBinding so the series holds only float-typed entries.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class TapeMachine extends BaseReverbModule
{
	private final Property<Float> drive;
	private final Property<Float> speed;
	private final Property<Boolean> lowBump;
	private final Property<Boolean> highShelf;
	private final Property<Float> outGain;

	public TapeMachine(final ReverbEffect context)
	{
		super(context);

		drive = context.rawParams[0].createParam(
		    new NamedLinearParam("DRIVE", -12f, 12f, 0.25f, " dB",
		        1, 0));
		speed = context.rawParams[1].createParam(
		    new SuffixLogParam("SPEED", 7.5f, 30f, 64f, "",
		        0));
		lowBump = context.rawParams[2].createToggle("LOW BUMP");
		highShelf = context.rawParams[3].createToggle("HIGH SHELV");
		outGain = context.rawParams[4].createParam(
		    new NamedLinearParam("OUT GAIN", -12f, 12f, 0.25f, " dB",
		        1, 0));
	}

	@Override
	public Property<Float>[] getSeries()
	{
		// Entries follow raw indices 0 to 4. New OnOffBinding wrappers are created on each call
		// rather than cached.
		return new Property[] { drive, speed, new OnOffBinding(lowBump),
		    new OnOffBinding(highShelf), outGain };
	}

	@Override
	public String getId()
	{
		return "Tape Machine";
	}

	@Override
	public String getLabel()
	{
		return "Distortion";
	}

	@Override
	public String getNote()
	{
		return "wing_fx_tape_sm";
	}
}
