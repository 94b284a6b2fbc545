/*
 * Single GLD firmware module whose descriptor is a new ParamContext built on this plugin on each
 * call; it lists one input version with the parts 1 and 61.
 */
package lorviDex.gld;

import lorviDex.channel11.Module;
import lorviDex.context.ParamContext;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class GldPlugin extends Module {

    @Override
    public final MixerBase getDescriptor() {
        return new ParamContext(this);
    }

    public GldPlugin(MixerDevice device) {
        super(device);
    }

    @Override
    public final Version[] getInputs() {
        return new Version[]{NumericVersion.of(new int[]{1, 61})};
    }

    @Override
    public final String getName() {
        return "GLD";
    }
}
