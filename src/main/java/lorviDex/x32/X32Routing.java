package lorviDex.x32;

import lorviDex.console.FullMixerStrip;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

/**
 * Covers versions 3.1, 3.4, 3.6 and 3.7. It keeps a FullMixerStrip descriptor like its parent, and
 * its getDescriptor can still be overridden, which X32Sends does.
 */
public class X32Routing extends X32Channels
{
	public X32Routing(MixerDevice parent)
	{
		super(parent);
		// On top of dcaSolo from X32Channels, these three flags pass on to X32Sends, X32Outputs
		// and X32Usb.
		cache.putBoolean("lrFilter", true);
		cache.putBoolean("amix", true);
		cache.putBoolean("outInv", true);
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
				NumericVersion.of(3, 1),
				NumericVersion.of(3, 4),
				NumericVersion.of(3, 6),
				NumericVersion.of(3, 7)
		};
	}
}
