/*
 * Covers versions 3.7.9 to 3.14 and sets no flags of its own, so it has dcaSolo, lrFilter, amix
 * and outInv. Its getDescriptor is final, so X32Outputs and X32Usb also return a RoutedMixerStrip.
 */
package lorviDex.x32;

import lorviDex.console.RoutedMixerStrip;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public class X32Sends extends X32Routing
{
	public X32Sends(MixerDevice parent)
	{
		super(parent);
	}

    //Module
    @Override public final MixerBase getDescriptor()
    {
        return new RoutedMixerStrip(this);
    }

	//Module
	@Override public Version[] getInputs()
	{
		return new Version[] {
				NumericVersion.of(3, 7, 9),
				NumericVersion.of(3, 7, 11),
				NumericVersion.of(3, 7, 12),
				NumericVersion.of(3, 8),
				NumericVersion.of(3, 9),
				NumericVersion.of(3, 10),
				NumericVersion.of(3, 11),
				NumericVersion.of(3, 12),
				NumericVersion.of(3, 13),
				NumericVersion.of(3, 14)
		};
	}
}
