/*
 * Maps five raw parameters of a reverb effect slot to a stereo imaging module, and also serves as
 * the converter provider for its own mode choice. The constructor passes this to
 * createConvertedChoice, and getConverter answers with a lookup converter naming the two modes.
 * getSeries wraps the integer mode in a FloatToIntBinding and the deep toggle in an OnOffBinding,
 * so every entry is float-typed.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.binding2.FloatToIntBinding;

public final class VelvetImager extends BaseReverbModule implements
    ConverterProvider
{
	private final Property<Float> width;
	private final Property<Float> stereo;
	private final Property<Float> gain;
	private final Property<Integer> mode;
	private final Property<Boolean> deep;

	public VelvetImager(final ReverbEffect context)
	{
		super(context);
		// Width runs from -1 to 1 in steps of 1/100, so 200 steps span the range.
		width = context.rawParams[0].createParam(
		    new NamedLinearParam("Width", -1f, 1f, 1f / 100f, "",
		        2, 0.5f));
		stereo = context.rawParams[1].createParam(
		    new NamedLinearParam("Stereo", 0f, 100f, 1f, " %",
		        0, 0));
		// Gain steps are 1/4, giving 0.25 dB increments between -6 and 6 dB.
		gain = context.rawParams[2].createParam(
		    new NamedLinearParam("Gain", -6f, 6f, 1f / 4f, " dB",
		        2, 0.5f));
		mode = context.rawParams[3].createConvertedChoice(new String[]
		{ "K-STEREO", "VELVET" }, this);
		deep = context.rawParams[4].createToggle("Deep");
	}

	@Override
	public Property<Float>[] getSeries()
	{
		return new Property[] { width, stereo, gain, new FloatToIntBinding(mode),
		    new OnOffBinding(deep) };
	}

	@Override
	public BaseConverter getConverter()
	{
		// A new converter is built on each call. Its entries follow the choice order given in the
		// constructor, with K-Stereo first and Velvet second.
		return new LookupConverter("Mode", new LookupEntry[] {
		    new LookupEntry("K-Stereo", 0, 0), new LookupEntry("Velvet", 1, 1) });
	}

	@Override
	public String getId()
	{
		return "Velvet Imager";
	}

	@Override
	public String getLabel()
	{
		return "Spartial";
	}

	@Override
	public String getNote()
	{
		// This module has no note string, so callers receive null.
		return null;
	}
}
