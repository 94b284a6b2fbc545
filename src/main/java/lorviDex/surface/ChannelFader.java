/*
 * Fader handled by the inherited fader logic on event type 3. Its channel is its zero-based index,
 * and its display name is one-based.
 */
package lorviDex.surface;

import lorviDex.context.Context2;
import lorviDex.controller.FaderController;
import lorviDex.settings.Settings;
import lorviDex.transport3.DeviceSession;

public final class ChannelFader extends FaderController {

  private final String label;

  public ChannelFader(Context2 context, DeviceSession host, int index, String label) {
    super(context, host);
    this.label = label;
    this.name = "Fader-" + (index + 1);
    this.type = -1;
    this.channel = index;
    this.eventType = 3;
    this.valueSource = 0;
    this.outputMode = 1;
    this.paramB = -1;
  }

  @Override
  public void loadState(Settings settings) {
    this.loadActions(settings);
    // A stored fader mode replaces the constructor's value, with the current mode passed as the
    // fallback when none is saved.
    this.faderMode = settings.getInt("faderMode", this.faderMode);
  }

  @Override
  public String getUid() {
    return this.label;
  }
}
