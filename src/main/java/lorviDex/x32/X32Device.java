/*
 * Describes the X32/M32 console family. It builds a DiscoveryListener port and parses version
 * strings. findFirmwares creates nine Module objects whose version lists run from 4.6 down to
 * 1.15. findModel and getOptions are built from fixed data: findModel returns the first module's
 * descriptor, and getOptions returns numbered labels for the buses, matrices and mono.
 */
package lorviDex.x32;

import lorviDex.lb.CompressorType;
import lorviDex.channel11.Module;
import lorviDex.config.ConfigGroup;
import lorviDex.console2.DiscoveryListener;
import lorviDex.devices.MixerModel;
import lorviDex.mixer.MixerBase;
import lorviDex.mode.FollowSoloMode;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.util3.KeyedValue;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

import java.util.ArrayList;
import java.util.List;

public final class X32Device extends MixerModel
{
	public X32Device()
	{
		super("X32/M32");
	}

	//MixerModel
	@Override public final NetworkInterfaceBase createPort(ConfigGroup config)
	{
		return new DiscoveryListener(config);
	}

	//MixerModel
	@Override public final Version parseVersion(String version)
	{
		// Only the text before the first '-' is parsed, so an input such as "4.6-2" becomes "4.6";
		// text without '-' is passed through unchanged.
		final String compactVersion = version.indexOf('-') != -1 ? version.split("-")[0] : version;
		return NumericVersion.parse(compactVersion, 5);
	}

	//MixerModel
	@Override public final MixerBase findModel(String name)
	{
		// name is ignored. Each call builds all nine modules and uses slot 0, X32Usb, which
		// inherits X32Sends' final getDescriptor and so returns a RoutedMixerStrip.
		return findFirmwares(null)[0].getDescriptor();
	}

	//MixerModel
	@Override public final KeyedValue<String>[] getOptions()
	{
		List<KeyedValue<String>> names = new ArrayList<>();
		// key keeps counting across the three groups, so every key is unique: Bus 1 to 16 get 0 to
		// 15, Mtx 1 to 6 get 16 to 21, and Mono gets 22, for 23 options in all.
		int key = 0;
		
		for(int bus = 1; bus <= 16; bus++)
		{
			names.add(KeyedValue.of("Bus " + bus, key++));
		}
		
		for(int mtx = 1; mtx <= 6; mtx++)
		{
			names.add(KeyedValue.of("Mtx " + mtx, key++));
		}
		
		names.add(KeyedValue.of("Mono", key++));
		
		return names.toArray(new KeyedValue[0]);
	}

	//MixerModel
	@Override public final CompressorType getCapabilities()
	{
		return new FollowSoloMode();
	}

	//MixerModel
	@Override public final Module[] findFirmwares(String model)
	{
		// A new array of new modules is made on each call. Slots are ordered so that each module's
		// versions are higher than those of the next: X32Usb at 4.6 comes first and X32Inputs at
		// 1.15 comes last.
		final Module[] firmwares = new Module[9];

		firmwares[0] = new X32Usb(delegate);
		firmwares[1] = new X32Outputs(delegate);
		firmwares[2] = new X32Sends(delegate);
		firmwares[3] = new X32Routing(delegate);
		firmwares[4] = new X32Channels(delegate);
		firmwares[5] = new X32Mixes(delegate);
		firmwares[6] = new X32Aux(delegate);
		firmwares[7] = new X32Buses(delegate);
		firmwares[8] = new X32Inputs(delegate);

	    return firmwares;
	}

	//MixerModel
	@Override public final int getModelId()
	{
	    return 0;
	}

	//MixerModel
	@Override public final String[] getLabels()
	{
		return new String[] { "X32/M32" };
	}
	
	//MixerModel
	@Override public final String getModelName()
	{
		return "xm32";
	}
}
