/*
 * A Module for versions 2.10 to 2.16 that builds a FullMixerStrip and sets the dcaSolo flag in its
 * cache. X32Routing extends it, and through that class so do X32Sends, X32Outputs and X32Usb.
 */
package lorviDex.x32;

import lorviDex.channel11.Module;
import lorviDex.console.FullMixerStrip;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public class X32Channels extends Module
{
	public X32Channels(MixerDevice parent)
	{
		super(parent);
		// Every subclass chains to this constructor, so each of them has dcaSolo set as well as
		// its own flags.
		cache.putBoolean("dcaSolo", true);
	}

	//Module
	@Override public MixerBase getDescriptor()
	{
		return new FullMixerStrip(this);
	}
	
	//Module
	@Override public Version[] getInputs()
	{
		return new Version[] { 
				NumericVersion.of(2, 10),
				NumericVersion.of(2, 11),
				NumericVersion.of(2, 12),
				NumericVersion.of(2, 13),
				NumericVersion.of(2, 14),
				NumericVersion.of(2, 15),
				NumericVersion.of(2, 16)
		};
	}

	//Module
	@Override public final String getName()
	{
		return "X32/M32";
	}
}
