/*
 * Covers versions 4.0 to 4.5, including 4.3.5, 4.4.1 and 4.4.2. It adds the usrrout flag to the
 * flags inherited through X32Sends, and it keeps that class's final RoutedMixerStrip descriptor.
 */
package lorviDex.x32;

import lorviDex.devices.MixerDevice;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public class X32Outputs extends X32Sends
{
	public X32Outputs(MixerDevice parent)
	{
		super(parent);
		cache.putBoolean("usrrout", true);
	}

	//Module
	@Override public Version[] getInputs()
	{
		return new Version[] { 
				NumericVersion.of(4, 0),
				NumericVersion.of(4, 1),
				NumericVersion.of(4, 2),
				NumericVersion.of(4, 3),
				NumericVersion.of(4, 3, 5),
				NumericVersion.of(4, 4),
				NumericVersion.of(4, 4, 1),
				NumericVersion.of(4, 4, 2),
				NumericVersion.of(4, 5)
		};
	}
}
