/*
 * Builds a dynamics module from three CompressorSection instances that share one reverb effect's
 * raw parameters, nine per section. getSeries flattens the sections' parameter arrays into one
 * array in section order.
 */
package lorviDex.effects4;

import lorviDex.gate2.Compressor.CompressorSection;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class TripleDeq extends BaseReverbModule
{
	public final CompressorSection[] slots = new CompressorSection[3];

	@SuppressWarnings("unchecked")
	public TripleDeq(final ReverbEffect context)
	{
		super(context);

		// each section takes nine consecutive raw parameters
		for (int i = 0; i < slots.length; i++)
		{
			// The offsets are 0, 9 and 18, so the three sections cover raw indices 0 through 26.
			slots[i] = new CompressorSection(context, context.context, i * 9, null);
		}
	}

	@Override
	public Property<Float>[] getSeries()
	{
		final Property[] parameters = new Property[slots.length * 9];
		for (int i = 0; i < slots.length; i++)
		{
			// Exactly nine entries are copied per section. A parameters() array shorter than nine
			// makes arraycopy throw, and any extra entries are ignored.
			System.arraycopy(slots[i].parameters(), 0, parameters, i * 9, 9);
		}
		return parameters;
	}

	@Override
	public String getId()
	{
		return "Triple DEQ";
	}

	@Override
	public String getLabel()
	{
		return "Dynamics";
	}
}
