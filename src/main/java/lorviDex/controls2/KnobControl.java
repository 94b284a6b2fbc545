/*
 * Knob read through the inherited rotary handling on parameter index | 0x40, with its direction
 * inverted, and written back as a value on an LED ring.
 */
package lorviDex.controls2;

import lorviDex.context.Context2;
import lorviDex.controller.RotaryController;
import lorviDex.settings.Settings;
import lorviDex.transport3.DeviceSession;

@SuppressWarnings({ "NumericCastThatLosesPrecision", "MagicNumber" })
public final class KnobControl extends RotaryController {

 private final int knobIndex;
 private final String label;

 public KnobControl (Context2 context, DeviceSession host, int index, String label) {
  super(context, host);
  this.label = label;
  this.knobIndex = index;
  this.type = -1;
  this.eventType = 2;
  this.paramA = index | 0x40;
  this.name = "Knob-" + (index + 1);
  this.invert = true;
 }

 @Override
 public final void loadState (Settings settings) {
  this.loadActions(settings);
 }

 @Override
 public final void sendOutput () {

  // only the first eight knobs have an LED ring to update
  if (this.knobIndex >= 8) return;

  if (this.host == null) return;
  // Maps levels 0 to 1 onto ring values 1 to 11, so level 0.5 gives round(5) + 1 = 6. The value is
  // sent on CC knobIndex | 0x10 of channel 0.
  final int v = Math.round(this.actions.getLevel() * 10) + 1;

  this.host.currentController.controlChange(0, this.knobIndex | 0x10, v);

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
