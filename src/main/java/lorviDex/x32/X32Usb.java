/*
 * Covers version 4.6 only. Through its parent chain it has all six cache flags, busDca being the
 * one it adds.
 */
package lorviDex.x32;

import lorviDex.devices.MixerDevice;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class X32Usb extends X32Outputs
{
	public X32Usb(MixerDevice parent)
	{
		super(parent);
		cache.putBoolean("busDca", true);
	}

	//Module
	@Override public final Version[] getInputs()
	{
		return new Version[] { NumericVersion.of(4, 6) };
	}
}
