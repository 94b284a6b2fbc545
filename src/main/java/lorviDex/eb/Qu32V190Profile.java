/*
 * Matches the same name and MixerModelCompact descriptor as the single-version profile, but lists
 * five versions: 1/90, 1/92, 1/93, 1/94 and 1/95. At construction it also sets the boolean entry
 * "v190Feat" in the inherited cache.
 */
package lorviDex.eb;

import lorviDex.mixer.MixerBase;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer2.MixerModelCompact;
import lorviDex.channel11.Module;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class Qu32V190Profile extends Module {

    public Qu32V190Profile(MixerDevice device) {
        super(device);
        cache.putBoolean("v190Feat", true);
    }

    @Override
    public final Version[] getInputs() {
        // Unlike the two-channel-count profiles with four versions, this list also holds 1/92.
        return new Version[] { NumericVersion.of(new int[] { 1, 90}), NumericVersion.of(new int[] { 1, 92}), NumericVersion.of(new int[] { 1, 93}), NumericVersion.of(new int[] { 1, 94}), NumericVersion.of(new int[] { 1, 95})  };
    }

    @Override
    public final String getName() {
        return "Qu32";
    }

    @Override
    public final MixerBase getDescriptor() {
        return new MixerModelCompact(this);
    }

}
