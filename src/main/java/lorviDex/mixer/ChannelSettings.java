/*
 * Holds a channel's gain and phantom-power properties, each tagged with a Traversal prefix. The
 * no-argument constructor leaves both properties null.
 */
package lorviDex.mixer;

import lorviDex.property.Property;
import lorviDex.scene.Traversal;

public class ChannelSettings
{
	@Traversal(prefix  = "gain") protected Property<Float> gain;
	@Traversal(prefix  = "phan") protected Property<Boolean> phantom;

	public ChannelSettings()
	{
	}

	public ChannelSettings(Property<Float> gain, Property<Boolean> phantom)
	{
		this.gain = gain;
		this.phantom = phantom;
	}

	public final Property<Boolean> getPhantom()
	{
	    return phantom;
	}

	public final Property<Float> getGain()
	{
	    return gain;
	}

	/**
	 * Returns null here, so callers must handle a missing default unless a subclass overrides it.
	 */
	public Property<Boolean> getPhantomDefault()
	{
		return null;
	}
}
