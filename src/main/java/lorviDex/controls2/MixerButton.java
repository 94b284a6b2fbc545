package lorviDex.controls2;

import lorviDex.context.Context2;
import lorviDex.controller.ButtonController;
import lorviDex.transport3.DeviceSession;
import lorviDex.transport3.ShortMessageSender;

/**
 * Button on a surface that addresses it in two steps: a channel-select message, then a button
 * message.
 */
public final class MixerButton extends ButtonController {

 public final int channel2, controlNumber;
 private final String label;
 private int lastValue = 0;

 public MixerButton (Context2 context, DeviceSession host, int channel2, int controlNumber, String label, String name) {
  super(context, host);
  this.label = label;
  this.type = -1;
  this.eventType = -1;
  this.channel2 = channel2;
  this.controlNumber = controlNumber;
  this.name = name;
 }

 @Override
 public final void sendOutput () {

  // 0x40 is the LED-on flag, ORed into the same byte as controlNumber, so controlNumber must stay
  // below 0x40.
  final int state = actions.isActive() ? 0x40 : 0;
  final ShortMessageSender currentController = host.currentController;
  // The channel goes out first so the following CC 0x2C applies to it.
  currentController.controlChange(0, 0x0C, channel2);
  currentController.controlChange(0, 0x2C, controlNumber | state);

 }

 @Override
 public final void controlChange (int cable, int midiChannel, int data1, int data2) {

  // CC 15 carries the channel that the following button message refers to
  if (data1 == 0x0F) {
   lastValue = data2;
   return;
  }

  // The low nibble of data2 picks the button and the high nibble is its state, e.g. 0x45 is button
  // 5 with state 4.
  if ((data1 == 0x2C || data1 == 0x2F) && (data2 & 0x0F) == controlNumber && channel2 == lastValue) {
   applyValue(data2 >> 4);
  }

 }

 @Override
 public final String getUid () {
  return label;
 }

}
