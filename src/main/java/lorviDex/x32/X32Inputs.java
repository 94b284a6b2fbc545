/*
 * A Module that lists only version 1.15 and builds a new DefaultConsoleStrip over itself for its
 * descriptor. It is named X32/M32 and is the last of the nine in X32Device.findFirmwares.
 */
package lorviDex.x32;

import lorviDex.channel11.Module;
import lorviDex.console.DefaultConsoleStrip;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class X32Inputs extends Module
{
	public X32Inputs(MixerDevice parent)
	{
		super(parent);
	}

	//Module
	@Override public final MixerBase getDescriptor()
	{
	    return new DefaultConsoleStrip(this);
    }

    //Module
    @Override public final Version[] getInputs()
    {
		return new Version[] { NumericVersion.of(1, 15) };
	}

	//Module
	@Override public final String getName()
	{
		return "X32/M32";
	}
}
