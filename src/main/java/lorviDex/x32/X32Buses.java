/*
 * A Module that lists versions 2.1 to 2.3 and builds a new ReadOnlyStrip over itself on each
 * getDescriptor call. Its name is X32/M32, and it holds slot 7 in X32Device.findFirmwares.
 */
package lorviDex.x32;

import lorviDex.channel11.Module;
import lorviDex.console.ReadOnlyStrip;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class X32Buses extends Module
{
	public X32Buses(MixerDevice parent)
	{
		super(parent);
	}

	//Module
	@Override public final MixerBase getDescriptor()
	{
	    return new ReadOnlyStrip(this);
    }

	//Module
	@Override public final Version[] getInputs()
	{
		return new Version[] { NumericVersion.of(2, 1), NumericVersion.of(2, 2), NumericVersion.of(2, 3) };
	}

	//Module
	@Override public final String getName()
	{
		return "X32/M32";
	}
}
