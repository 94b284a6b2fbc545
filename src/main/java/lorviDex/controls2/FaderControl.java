/*
 * Turns a pair of MIDI control changes into one 14-bit fader position and back. controlChange
 * assembles the high and low halves into value and passes the scaled level to the actions.
 * sendOutput splits the actions' level into the same two messages. The high half must arrive
 * before the low half, because only the low half pushes a new level.
 */
package lorviDex.controls2;

import lorviDex.context.Context2;
import lorviDex.controller.FaderController;
import lorviDex.settings.Settings;
import lorviDex.transport3.DeviceSession;
import lorviDex.transport3.ShortMessageSender;

@SuppressWarnings({ "NumericCastThatLosesPrecision", "MagicNumber" })
public final class FaderControl extends FaderController {

 public final int ccNumber;
 private int value;
 private final String label;

 public FaderControl (Context2 context, DeviceSession host, int ccNumber, String label) {
  super(context, host);
  this.label = label;
  this.ccNumber = ccNumber;
  this.type = -1;
  this.eventType = -1;
  this.name = "Fader-" + (ccNumber + 1);
 }

 @Override
 public final void loadState (Settings settings) {
  this.loadActions(settings);
 }

 // 14-bit value: high 7 bits on ccNumber, low 7 bits on ccNumber | 0x20
 @Override
 public final void controlChange (int cable, int midiChannel, int data1, int data2) {
  if (data1 == this.ccNumber) {
   // Clearing bits 7 to 13 keeps the stored low half; e.g. data2 0x40 gives 0x2000, a level near
   // 0.5 once the low half arrives.
   this.value = (this.value & ~0x3F80) | ((data2 & 0x7F) << 7);
   return;
  }
  if (data1 == (this.ccNumber | 0x20)) {
   this.value = (this.value & ~0x7F) | (data2 & 0x7F);
   this.actions.setLevel((float)this.value / 0x3FFF);
  }
 }

 @Override
 public final void sendOutput () {

  // Level 0.5 rounds 8191.5 to 8192, which is sent as high 64 and low 0, high half first.
  final int v = Math.round(this.actions.getLevel() * 0x3FFF);
  final int vh = (v >> 7) & 0x7F;
  final int vl = (v) & 0x7F;

  if (this.host == null) return;

  final ShortMessageSender sms = this.host.currentController;
  sms.controlChange(0, this.ccNumber, vh);
  sms.controlChange(0, this.ccNumber | 0x20, vl);

 }

 @Override
 public final String getUid () {
  return this.label;
 }

 @Override
 public final boolean isActive () {
  return false;
 }

}
