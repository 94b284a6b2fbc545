/*
 * Press of a channel knob, read as event type 0 on parameter index + 32 of channel 0. This puts
 * each press 16 above the turn parameter index + 16 used by ChannelKnob.
 */
package lorviDex.surface;

import lorviDex.context.Context2;
import lorviDex.controller.ButtonController;
import lorviDex.settings.Settings;
import lorviDex.transport3.DeviceSession;

public final class ChannelKnobPress extends ButtonController {

  private final String label;

  public ChannelKnobPress(Context2 context2, DeviceSession host, int index, String label) {
    super(context2, host);
    this.label = label;
    this.name = "Ch knob Press-" + (index + 1);
    this.type = -1;
    this.channel = 0;
    this.eventType = 0;
    this.paramA = index + 32;
  }

  @Override
  public void loadState(Settings settings) {
    loadActions(settings);
  }

  @Override
  public String getUid() {
    return this.label;
  }
}
