/*
 * Describes the Wing mixer model: model id 6, display labels, a WingDevice port, bus and matrix
 * options, and version parsing. findFirmwares returns four modules in a fixed order without
 * reading its argument, and findModel takes the descriptor of the first, a ProjectSession from
 * WingAuxRoutes.
 */
package lorviDex.wing2;

import lorviDex.config.ConfigGroup;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.mixer.MixerBase;
import lorviDex.network2.WingDevice;
import lorviDex.util3.KeyedValue;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

import java.util.ArrayList;
import java.util.List;

public final class WingDriver extends lorviDex.devices.MixerModel
{
    public WingDriver()
    {
        super("Wing");
    }

    @Override
    public final int getModelId()
    {
        return 6;
    }

    @Override
    public final lorviDex.channel11.Module[] findFirmwares(String name)
    {
        return new lorviDex.channel11.Module[] {
            new WingAuxRoutes(delegate),
            new WingMatrixRoutes(delegate),
            new WingMixRoutes(delegate),
            new WingBusRoutes(delegate)
        };
    }

    @Override
    public final lorviDex.lb.CompressorType getCapabilities()
    {
        return new lorviDex.mode.FollowSoloMode();
    }

    @Override
    public final KeyedValue<String>[] getOptions()
    {
        List<KeyedValue<String>> result = new ArrayList<KeyedValue<String>>();

        String prefix = "Bus ";
        int index = 0;
        int number = 1;
        // Sixteen buses take indices 0 to 15 as Bus 1 to Bus 16; the matrix loop continues from
        // index 16 up to 23, giving Mtx 1 to Mtx 8.
        for (int i = 0; i < 16; i++, index++, number++)
        {
            result.add(KeyedValue.of(prefix + number, index));
        }

        prefix = "Mtx ";
        number = 1;
        for ( ; index < 24; index++, number++)
        {
            result.add(KeyedValue.of(prefix + number, index));
        }

        return result.toArray(new KeyedValue[result.size()]);
    }

    @Override
    public final Version parseVersion(String version)
    {
        int pos = version.indexOf("-");
        boolean dev = false;

        if (pos != -1)
        {
            // The develop test runs only when a dash is present, so 1.9.2-develop parses as 1.9.3
            // while 1.9.2-rc stays 1.9.2.
            dev = version.contains("develop");
            version = version.substring(0, pos);
        }

        NumericVersion ver = NumericVersion.parse(version, 3);

        // development builds rank above the release they are based on
        if (dev)
        {
            int[] v = ver.parts;
            // The increment changes the parsed parts array in place before the version is
            // returned.
            v[v.length - 1]++;
        }

        return ver;
    }

    @Override
    public final NetworkInterfaceBase createPort(ConfigGroup cfg)
    {
        return new WingDevice(cfg);
    }

    @Override
    public final MixerBase findModel(String version)
    {
        return findFirmwares(version)[0].getDescriptor();
    }

    @Override
    public final String[] getLabels()
    {
        return new String[] { "Wing" };
    }

    @Override
    public final String getModelName()
    {
        return "wing";
    }
}
