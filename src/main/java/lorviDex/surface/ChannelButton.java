/*
 * Button bound through the inherited button handling to event type 4, with the given number as
 * parameter on channel 0 and output mode 2. Its uid is the label, not the display name.
 */
package lorviDex.surface;

import lorviDex.context.Context2;
import lorviDex.controller.ButtonController;
import lorviDex.settings.Settings;
import lorviDex.transport3.DeviceSession;

public final class ChannelButton extends ButtonController {

  private final String label;

  public ChannelButton(Context2 context2, DeviceSession host, String label, String name, int number) {
    super(context2, host);
    this.label = label;
    this.name = name;
    this.type = -1;
    this.outputMode = 2;
    this.channel = 0;
    this.eventType = 4;
    this.paramA = number;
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
