/*
 * Channel knob read on parameter index + 16 of channel 0. It is echoed to an LED ring on
 * controller index + 48, driven by the first active action only.
 */
package lorviDex.surface;

import lorviDex.action.Action;
import lorviDex.context.Context2;
import lorviDex.controller.RotaryController;
import lorviDex.converter.BaseConverter;
import lorviDex.settings.Settings;
import lorviDex.transport3.DeviceSession;
import lorviDex.transport3.ShortMessageSender;

@SuppressWarnings({ "NumericCastThatLosesPrecision", "MagicNumber" })
public final class ChannelKnob extends RotaryController {

  private final String label;
  private final int channelIndex;

  public ChannelKnob(Context2 context, DeviceSession host, int index, String label) {
    super(context, host);
    this.channelIndex = index;
    this.label = label;
    this.name = "Ch knob-" + (index + 1);
    this.type = -1;
    this.channel = 0;
    this.eventType = 2;
    this.paramA = index + 16;
  }

  @Override
  public void loadState(Settings settings) {
    loadActions(settings);
  }

  @Override
  public String getUid() {
    return this.label;
  }

  // Centered parameters use the bipolar ring mode (0x10), all others the fill mode (0x20)
  @Override
  public void sendOutput() {
    Action selected = this.actions.findActive();
    // With no active action nothing is sent.
    if (selected == null) return;
    if (this.host != null) {
      ShortMessageSender sms = this.host.currentController;
      BaseConverter par = selected.getOutput();
      // At level 0.5 a centered parameter gives (int)6.0 | 16 = 22, and any other parameter gives
      // (int)5.5 | 32 = 37. A null converter takes the fill mode.
      byte ringValue = (byte) ((par != null && par.getDefaultPosition() == 0.5F) ? ((int) (selected.getLevel() * 10.0F + 1.0F)) | 16 : ((int) (selected.getLevel() * 11.0F)) | 32);
      // The ring controller sits 32 above this knob's input parameter.
      byte ringController = (byte) (this.channelIndex + 48);
      sms.controlChange(this.channel, ringController, ringValue);
    }
  }
}
