/*
 * Device definition whose getDescriptor builds a new PerformerDevice bound to this definition on
 * every call. getInputs reports a single version, 2.0, and getName gives the display name.
 */
package lorviDex.siperformer.provider;

import lorviDex.channel11.Module;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.siperformer.PerformerDevice;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class PerformerDeviceDefinition extends Module {

    public PerformerDeviceDefinition(MixerDevice devices) {
        super(devices);
    }

    @Override
    public final MixerBase getDescriptor() {
        return new PerformerDevice(this);
    }

    @Override
    public final Version[] getInputs() {
        return new Version[]{NumericVersion.of(new int[]{2, 0})};
    }

    @Override
    public final String getName() {
        return "Si Performer";
    }
}
