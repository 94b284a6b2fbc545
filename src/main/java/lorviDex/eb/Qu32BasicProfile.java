/*
 * Defines a device module that reports one numeric version, built from components 1 and 82, and
 * its own name. Each descriptor request returns a new MixerModelCompact that wraps this module.
 */
package lorviDex.eb;

import lorviDex.mixer.MixerBase;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer2.MixerModelCompact;
import lorviDex.channel11.Module;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class Qu32BasicProfile extends Module {

    public Qu32BasicProfile(MixerDevice device) {
        super(device);
    }

    @Override
    public final Version[] getInputs() {
        return new Version[] { NumericVersion.of(new int[] { 1, 82 })};
    }

    @Override
    public final String getName() {
        return "Qu32";
    }

    @Override
    public final MixerBase getDescriptor() {
        // Returns the same name and version as the Wide variant; only this descriptor class tells
        // the two apart.
        return new MixerModelCompact(this);
    }

}
