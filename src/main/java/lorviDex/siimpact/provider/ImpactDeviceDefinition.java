/*
 * Device definition whose getDescriptor builds a new ImpactDevice bound to this definition on
 * every call. getInputs reports a single version, 2.0, and getName gives the display name.
 */
package lorviDex.siimpact.provider;

import lorviDex.channel11.Module;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.siimpact.device.ImpactDevice;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class ImpactDeviceDefinition extends Module {

    public ImpactDeviceDefinition(MixerDevice devices) {
        super(devices);
    }

    @Override
    public final MixerBase getDescriptor() {
        return new ImpactDevice(this);
    }

    @Override
    public final Version[] getInputs() {
        return new Version[]{NumericVersion.of(new int[]{2, 0})};
    }

    @Override
    public final String getName() {
        return "Si Impact";
    }
}
