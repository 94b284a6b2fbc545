/*
 * Firmware module named Wing whose getInputs lists thirteen versions from 1.7 to 1.10.1, and whose
 * getDescriptor builds a new ExtendedSession on this module each call.
 */
package lorviDex.wing2;

import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.session4.ExtendedSession;

public final class WingMatrixRoutes extends lorviDex.channel11.Module
{
    public WingMatrixRoutes(MixerDevice d)
    {
        super(d);
    }

    @Override
    public final lorviDex.version.Version[] getInputs()
    {
        // Versions 1.7 and 1.8 are given as two parts while their point releases have three, so
        // the list mixes lengths; it runs from oldest to newest.
        return new lorviDex.version.Version[]{
                lorviDex.version.NumericVersion.of(new int[]{1, 7}),
                lorviDex.version.NumericVersion.of(1, 7, 1),
                lorviDex.version.NumericVersion.of(1, 7, 2),
                lorviDex.version.NumericVersion.of(1, 7, 3),
                lorviDex.version.NumericVersion.of(new int[]{1, 8}),
                lorviDex.version.NumericVersion.of(1, 8, 1),
                lorviDex.version.NumericVersion.of(1, 8, 2),
                lorviDex.version.NumericVersion.of(1, 9, 0),
                lorviDex.version.NumericVersion.of(1, 9, 1),
                lorviDex.version.NumericVersion.of(1, 9, 2),
                lorviDex.version.NumericVersion.of(1, 9, 3),
                lorviDex.version.NumericVersion.of(1, 10, 0),
                lorviDex.version.NumericVersion.of(1, 10, 1)
        };
    }

    @Override
    public final MixerBase<?> getDescriptor()
    {
        return new ExtendedSession(this);
    }

    @Override
    public final String getName() {
        return "Wing";
    }
}
