/*
 * Firmware module named Wing whose getInputs lists versions 1.6 and 1.6.2 and whose getDescriptor
 * builds a new RoutedSession on this module each call.
 */
package lorviDex.wing2;

import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.session4.RoutedSession;

public final class WingMixRoutes extends lorviDex.channel11.Module
{
    public WingMixRoutes(MixerDevice d)
    {
        super(d);
    }

    @Override
    public final lorviDex.version.Version[] getInputs()
    {
        return new lorviDex.version.Version[]{
                lorviDex.version.NumericVersion.of(new int[]{1, 6}),
                lorviDex.version.NumericVersion.of(1, 6, 2)
        };
    }

    @Override
    public final MixerBase getDescriptor()
    {
        return new RoutedSession(this);
    }

    @Override
    public final String getName() {
        return "Wing";
    }
}
