/*
 * Adds the integer preferences haFlags, clockRate and clockSource, each defaulting to 0 under
 * /-prefs, after the parent has built all the sections.
 */
package lorviDex.controls;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;

public class  SystemPrefs extends ControlSet {

  public  SystemPrefs(ValueListener listener, MixerBase<?> device) {
    super(listener,device);
    this.haFlags = device.connector.createInteger("/-prefs/haflags", Integer.valueOf(0));
    listener.onRemoved(this.haFlags);
    this.clockRate = device.connector.createInteger("/-prefs/clockrate", Integer.valueOf(0));
    listener.onRemoved(this.clockRate);
    this.clockSource = device.connector.createInteger("/-prefs/clocksource", Integer.valueOf(0));
    listener.onRemoved(this.clockSource);
  }
}
