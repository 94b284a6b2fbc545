package lorviDex.sqmixer;

import lorviDex.channel11.Module;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.lb.CompressorType;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.pafl.CompressorInfo;
import lorviDex.util3.KeyedValue;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

/**
 * The SQ family (SQ-5, SQ-6, SQ-7), reached through SqConnection.
 */
public final class SqMixerFactory extends MixerModel {

    public SqMixerFactory() {
        super("SQ");
    }

    @Override
    public final NetworkInterfaceBase createPort(ConfigGroup config) {
        return new SqConnection(config);
    }

    @Override
    public final Version parseVersion(String version) {
        return NumericVersion.parse(version, 3);
    }

    @Override
    public final KeyedValue[] getOptions() {
        return new KeyedValue[0];
    }

    @Override
    public final CompressorType getCapabilities() {
        return new CompressorInfo();
    }

    @Override
    public final Module[] findFirmwares(String model) {
        // SQ-5, SQ-6 and SQ-7 differ in fader count; an unnamed console is taken as the largest.
        int faders = "SQ-5".equals(model) ? 16 : "SQ-6".equals(model) ? 24 : 32;
        String name = model != null && model.startsWith("SQ-") ? model : "SQ-7";
        return new Module[]{new lorviDex.sqmodel.MixerModel(delegate, name, faders)};
    }

    @Override
    public final int getModelId() {
        return 5;
    }

    @Override
    public final String[] getLabels() {
        return new String[]{"SQ-5", "SQ-6", "SQ-7"};
    }

    @Override
    public final String getModelName() {
        return "sq";
    }
}
