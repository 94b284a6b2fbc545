/*
 * Resets a MixerSettings object in place to fixed values: USB MIDI and colour scheme to 0, peak
 * hold to 3, and the five show flags plus popGroups to false. Nothing is read from dst first, so
 * repeated calls give the same result.
 */
package lorviDex.appconfig;

import lorviDex.mixer6.MixerSettings;
import lorviDex.runtime.Host;
import lorviDex.settings4.Restrictable;

public final class DefaultsApplier implements Restrictable<MixerSettings> {
  private final Host settings;

  public DefaultsApplier(Host settings) {
   this. settings = settings;
  }

  @Override
  public final void restrict( MixerSettings dst) {
    dst.usbMidi = 0;
    dst.colorScheme = 0;
    dst.peakHoldDb = 3;
    dst.showGateTimeline = false;
    dst.showDynamicsTimeline = false;
    dst.showPeq = false;
    dst.showChannelGainSlider = false;
    dst.showMeterbridge = false;
    dst.popGroups = false;
  }
}
