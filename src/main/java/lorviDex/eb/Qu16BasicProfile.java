/*
 * Defines a device module that reports one numeric version, built from components 1 and 82, and a
 * fixed name. Each descriptor request returns a new MixerModel that wraps this module.
 */
package lorviDex.eb;

import lorviDex.mixer.MixerBase;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer2.MixerModel;
import lorviDex.channel11.Module;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class Qu16BasicProfile extends Module {

    public Qu16BasicProfile(final MixerDevice device) {
        super(device);
    }

    @Override
    public final Version[] getInputs() {
        return new Version[] { NumericVersion.of(new int[] { 1, 82 }) };
    }

    @Override
    public final String getName() {
        return "Qu16";
    }

    @Override
    public final MixerBase getDescriptor() {
        // Each call builds a new MixerModel, so two calls never return the same object.
        return new MixerModel(this);
    }

}
