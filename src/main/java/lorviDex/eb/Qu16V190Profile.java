/*
 * Matches the same name and MixerModel descriptor as the single-version profile, but lists four
 * versions: 1/90, 1/93, 1/94 and 1/95. At construction it also sets the boolean entry "v190Feat"
 * in the inherited cache.
 */
package lorviDex.eb;

import lorviDex.mixer.MixerBase;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer2.MixerModel;
import lorviDex.channel11.Module;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class Qu16V190Profile extends Module {

    public Qu16V190Profile(final MixerDevice device) {
        super(device);
        // Runs after super(device); the flag is the only state this profile adds to the inherited
        // module.
        cache.putBoolean("v190Feat", true);
    }

    @Override
    public final Version[] getInputs() {
        return new Version[] { NumericVersion.of(new int[] { 1, 90}), NumericVersion.of(new int[] { 1, 93}), NumericVersion.of(new int[] { 1, 94}), NumericVersion.of(new int[] { 1, 95})  };
    }

    @Override
    public final String getName() {
        return "Qu16";
    }

    @Override
    public final MixerBase getDescriptor() {
        return new MixerModel(this);
    }

}
