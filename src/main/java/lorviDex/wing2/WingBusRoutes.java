/*
 * Firmware module named Wing whose getInputs lists versions 1.2 through 1.5, each given as two
 * parts; getDescriptor builds a new SessionBase on this module each call. WingDriver lists it
 * last.
 */
package lorviDex.wing2;

import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.session4.SessionBase;

public final class WingBusRoutes extends lorviDex.channel11.Module
{
  public WingBusRoutes(MixerDevice d)
  {
    super(d);
  }

  @Override
  public final lorviDex.version.Version[] getInputs()
  {
    return new lorviDex.version.Version[] {
      lorviDex.version.NumericVersion.of(new int[] {1, 2}),
      lorviDex.version.NumericVersion.of(new int[] {1, 3}),
      lorviDex.version.NumericVersion.of(new int[] {1, 4}),
      lorviDex.version.NumericVersion.of(new int[] {1, 5})
    };
  }

  @Override
  public final MixerBase getDescriptor()
  {
    return new SessionBase(this);
  }

  @Override
  public final String getName() { return "Wing"; }
}
