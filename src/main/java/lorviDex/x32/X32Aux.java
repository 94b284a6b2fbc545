/*
 * A Module that lists the single version 2.4, reports the name X32/M32 and builds a new
 * BaseMixerStrip over itself on each getDescriptor call; X32Device.findFirmwares puts it in slot
 * 6.
 */
package lorviDex.x32;

import lorviDex.channel11.Module;
import lorviDex.console.BaseMixerStrip;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class X32Aux extends Module
{
	public X32Aux(MixerDevice parent)
	{
		super(parent);
	}

	//Module
	@Override public final MixerBase getDescriptor()
	{
		return new BaseMixerStrip(this);
	}
	
	//Module
	@Override public final Version[] getInputs()
	{
		return new Version[] { NumericVersion.of(2, 4) };
	}

	//Module
	@Override public final String getName()
	{
		return "X32/M32";
	}
}
