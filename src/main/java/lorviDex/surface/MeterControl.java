/*
 * Meter output that resolves, on each sendOutput, the gauge for the channel of its first active
 * action. It stores that gauge and the device's current sender in public fields and sends nothing
 * itself. The constructor reads the renderer's primary scale once, so minValue and range stay
 * fixed for the control's life.
 */
package lorviDex.surface;

import lorviDex.action.Action;
import lorviDex.channel.Channel;
import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.gauge.Gauge;
import lorviDex.converter.ScaleInfo;
import lorviDex.settings.Settings;
import lorviDex.transport3.DeviceSession;
import lorviDex.transport3.ShortMessageSender;

public final class MeterControl extends Controller {

  public final byte index;
  private final String label;
  public final float minValue;
  public final float range;
  public ShortMessageSender sender;
  public Gauge gauge;

  public MeterControl(Context2 context, DeviceSession host, byte index, String label) {
    super(context, host);
    this.label = label;
    this.index = index;
    this.name = "Meter-" + (index + 1);
    this.type = -1;
    this.channel = 100;

    ScaleInfo scale = context.getRenderer().levelSource.primaryScale;
    this.minValue = scale.getTertiarySegments().start;
    // range spans from the start of the tertiary segments to the end of the primary segments; e.g.
    // a start of -60 and an end of 6 give 66.
    this.range = (scale.getPrimarySegments().end - this.minValue);
  }

  @Override
  public void loadState(Settings settings) {
    super.loadState(settings);
  }

  @Override
  public void applyValue(int value) {}

  @Override
  public void saveExtraState(Settings settings) {}

  @Override
  public String getUid() {
    return this.label;
  }

  @Override
  public int getOutputKind() {
    return 1;
  }

  @Override
  public int getInputKind() {
    return 0;
  }

  @Override
  public void sendOutput() {
    Action action = this.actions.findActive();
    // Without a device session there is nothing to update.
    if (this.host == null) {
      // Returning here leaves sender and gauge as they were after the last call.
      return;
    }
    this.sender = this.host.currentController;
    if (action == null) {
      // Having no active action, or no channel, clears gauge, while sender is still refreshed.
      this.gauge = null;
    } else {
      Channel channel = (Channel) action.getChannel();
      if (channel == null) {
        this.gauge = null;
      } else {
        this.gauge = channel.resolveInFlow();
      }
    }
  }
}
