/*
 * Describes the Qu mixer family to the shared MixerModel framework. It supplies a MixerConnection
 * built from the configuration, parses version strings with NumericVersion, reports no options and
 * a CompressorInfo capability object, and maps a model label to a pair of firmware profiles. Each
 * profile receives the inherited delegate. The labels returned by getLabels are the same ones
 * findFirmwares tests, except Qu16, which it reaches by default.
 */
package lorviDex.fillview;

import lorviDex.channel11.Module;
import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerModel;
import lorviDex.eb.Qu16BasicProfile;
import lorviDex.eb.Qu16V190Profile;
import lorviDex.eb.Qu24BasicProfile;
import lorviDex.eb.Qu24V190Profile;
import lorviDex.eb.Qu32BasicProfile;
import lorviDex.eb.Qu32BasicWideProfile;
import lorviDex.eb.Qu32V190Profile;
import lorviDex.eb.Qu32V190WideProfile;
import lorviDex.lb.CompressorType;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.pafl.CompressorInfo;
import lorviDex.sync.MixerConnection;
import lorviDex.util3.KeyedValue;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

/**
 * The Qu family: Qu16, Qu24, Qu32 and the rack units QuPac and QuSB, reached through sync.MixerConnection.
 */
public final class FillView extends MixerModel {

    public FillView() {
        super("Qu");
    }

    @Override
    public final NetworkInterfaceBase createPort(ConfigGroup config) {
        return new MixerConnection(config);
    }

    @Override
    public final Version parseVersion(String version) {
        return NumericVersion.parse(version, 2);
    }

    @Override
    public final KeyedValue[] getOptions() {
        // A fresh empty array is returned on each call, so a caller looping over options does
        // nothing for this family.
        return new KeyedValue[0];
    }

    @Override
    public final CompressorType getCapabilities() {
        return new CompressorInfo();
    }

    @Override
    public final Module[] findFirmwares(String model) {
        // Matching is exact and case-sensitive. Any other string, including Qu16, an unknown label
        // or null, falls through to the Qu16 pair.
        if ("Qu24".equals(model)) {
            // Each branch returns the basic profile first and the V190 profile second.
            return new Module[]{new Qu24BasicProfile(delegate), new Qu24V190Profile(delegate)};
        }
        if ("Qu32".equals(model)) {
            return new Module[]{new Qu32BasicProfile(delegate), new Qu32V190Profile(delegate)};
        }
        // QuPac and QuSB share the wide Qu32 profiles.
        if ("QuPac".equals(model) || "QuSB".equals(model)) {
            return new Module[]{new Qu32BasicWideProfile(delegate), new Qu32V190WideProfile(delegate)};
        }
        return new Module[]{new Qu16BasicProfile(delegate), new Qu16V190Profile(delegate)};
    }

    @Override
    public final int getModelId() {
        return 1;
    }

    @Override
    public final String[] getLabels() {
        return new String[]{"Qu16", "Qu24", "Qu32", "QuPac", "QuSB"};
    }

    @Override
    public final String getModelName() {
        return "qu";
    }
}
