/*
 * Firmware module named Wing whose getInputs lists versions 1.10.2 and 1.11.0; getDescriptor
 * builds a new ProjectSession on this module each call. WingDriver lists it first, so findModel
 * uses it.
 */
package lorviDex.wing2;

import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.session4.ProjectSession;

public final class WingAuxRoutes extends lorviDex.channel11.Module
{
    public WingAuxRoutes(MixerDevice d)
    {
        super(d);
    }

    @Override
    public final lorviDex.version.Version[] getInputs()
    {
        return new lorviDex.version.Version[]{
                lorviDex.version.NumericVersion.of(1, 10, 2),
                lorviDex.version.NumericVersion.of(1, 11, 0)
        };
    }

    @Override
    public final MixerBase<?> getDescriptor()
    {
        return new ProjectSession(this);
    }

    @Override
    public final String getName() {
        return "Wing";
    }
}
