/*
 * Defines a device module that reports one numeric version, built from components 1 and 82, and
 * its own name. Each descriptor request returns a new MixerModelAlt that wraps this module.
 */
package lorviDex.eb;

import lorviDex.mixer.MixerBase;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer2.MixerModelAlt;
import lorviDex.channel11.Module;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class Qu24BasicProfile extends Module {

    public Qu24BasicProfile(MixerDevice device) {
        super(device);
    }

    @Override
    public final Version[] getInputs() {
        return new Version[] { NumericVersion.of(new int[] { 1, 82 })};
    }

    @Override
    public final String getName() {
        return "Qu24";
    }

    @Override
    public final MixerBase getDescriptor() {
        // The descriptor is MixerModelAlt, not MixerModel, and a new one is built on each call.
        return new MixerModelAlt(this);
    }

}
