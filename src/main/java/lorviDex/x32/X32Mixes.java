/*
 * A Module for versions 2.5 to 2.8 that builds a new ExtendedMixerStrip over itself for its
 * descriptor. It is named X32/M32 and sits in slot 5 of X32Device.findFirmwares, between
 * X32Channels and X32Aux.
 */
package lorviDex.x32;

import lorviDex.channel11.Module;
import lorviDex.console.ExtendedMixerStrip;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class X32Mixes extends Module
{
	public X32Mixes(MixerDevice parent)
	{
		super(parent);
	}

	//Module
	@Override public final MixerBase getDescriptor()
	{
		return new ExtendedMixerStrip(this);
	}
	
	//Module
	@Override public final Version[] getInputs()
	{
		return new Version[] { 
				NumericVersion.of(2, 5),
				NumericVersion.of(2, 6),
				NumericVersion.of(2, 7),
				NumericVersion.of(2, 8)
		};
	}

	//Module
	@Override public final String getName()
	{
		return "X32/M32";
	}
}
