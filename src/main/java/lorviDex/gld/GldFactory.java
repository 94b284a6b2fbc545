/*
 * Describes the GLD mixer model: a fixed id, name and labels, a MixerConnection port, two-part
 * numeric version parsing and a list of mix options. findModel and findFirmwares work together:
 * the firmware list always holds one GldPlugin, and that plugin's descriptor is a new
 * ParamContext.
 */
package lorviDex.gld;

import lorviDex.lb.CompressorType;
import lorviDex.channel11.Module;
import lorviDex.config.ConfigGroup;
import lorviDex.sync5.MixerConnection;
import lorviDex.devices.MixerModel;
import lorviDex.mixer.MixerBase;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.pafl.CompressorInfo;
import lorviDex.util3.KeyedValue;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

import java.util.ArrayList;
import java.util.List;

public final class GldFactory extends MixerModel {

    @Override
    public final NetworkInterfaceBase createPort(ConfigGroup c1) {
        return new MixerConnection(c1);
    }

    @Override
    public final Version parseVersion(String s2) {
        return NumericVersion.parse(s2, 2);
    }

    @Override
    public final MixerBase findModel(String name) {
        Module[] firmwares = findFirmwares(null);
        // Ignores name and takes the last firmware, which here is the only GldPlugin.
        return firmwares[firmwares.length -1].getDescriptor();
    }

    @Override
    public final int getModelId() {
        return 4;
    }

    @Override
    public final KeyedValue[] getOptions() {
        List<KeyedValue> options = new ArrayList<KeyedValue>();
        for (int mix=1; mix<=0x10; mix++) {
            // Mix 1 to 16 get values 0 to 15.
            options.add(KeyedValue.of("Mix "+mix, mix-1));
        }
        for (int mix=1; mix<=0x10; mix++) {
            // Stereo Mix n gets n+16, so Stereo Mix 1 is 17 and the value 16 is never used.
            options.add(KeyedValue.of("Stereo Mix "+mix, mix+0x10));
        }
        return options.toArray(new KeyedValue[options.size()]);
    }

    @Override
    public final CompressorType getCapabilities() {
        return new CompressorInfo();
    }

    @Override
    public final Module[] findFirmwares(String model) {
        // A new plugin is built on each call, using this factory's delegate.
        return new Module[]{new GldPlugin(this.delegate)};
    }

    @Override
    public final String[] getLabels() {
        return new String[] {"GLD"};
    }

    @Override
    public final String getModelName() {
        return "gld";
    }

    public GldFactory() {
        super("GLD");
    }
}
