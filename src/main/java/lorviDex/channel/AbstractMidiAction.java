/*
 * Resolves one input controller by two persisted indices, midiDevice into the input's ports and
 * then controllerIdx into that device's events, for subclasses to use after super.onEnable. If the
 * input is missing or either index is out of range, onEnable returns and controller keeps its
 * previous value.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.settings.Settings;

public abstract class AbstractMidiAction extends Action {
   public int midiDevice, controllerIdx;
   /**
    * Package-private so subclasses such as MidiLabelRef can read it; null until a resolve
    * succeeds.
    */
   Controller controller;

   public AbstractMidiAction(String id, Context2 context) {
      super(id, context);
   }

   @Override public void onEnable() {
      var midi = context.getInput();
      if (midi == null) return;
      var devices = midi.ports;
      if (midiDevice < 0 || midiDevice >= devices.size()) return;
      var controllers = devices.get(midiDevice).context.events;
      if (controllerIdx < 0 || controllerIdx >= controllers.size()) return;
      controller = controllers.get(controllerIdx);
   }

   @Override public void saveState(Settings settings) {
      settings.put("controllerIdx", controllerIdx);
      settings.put("midiDevice", midiDevice);
   }

   @Override public void loadState(Settings settings) {
      controllerIdx = settings.get("controllerIdx", 0);
      midiDevice = settings.get("midiDevice", 0);
   }

}
