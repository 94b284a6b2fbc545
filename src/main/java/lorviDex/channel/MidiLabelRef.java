/*
 * Mirrors whichever action is currently selected on the controller resolved by AbstractMidiAction,
 * so its description, value text and label placeholders come from that target. onEnable listens to
 * every action property of the controller and resolves the target, and each later property change
 * resolves again, moving this host from the old target to the new one. After a retarget or an
 * onChange, the value placeholder shows the target's description; the throttle timer's onTick
 * switches it back to the target's value text.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.action.ActionHost;
import lorviDex.action.MenuItem;
import lorviDex.context.Context2;
import lorviDex.timer.Timer;
import lorviDex.controller.Controller;
import lorviDex.layers.LayerList;
import lorviDex.property.ChangeListener;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;

public final class MidiLabelRef extends AbstractMidiAction
      implements TimerListener, ActionHost, ChangeListener {
   private boolean useValue = false;
   private final Timer throttle = new Timer(700);
   /**
    * Null while no action is selected or while the selected one is this object.
    */
   private Action targetAction;

   @Override public final void dataChanged(Object data, Object source, Object origin) {
      resolveTarget();
   }

   public MidiLabelRef(Context2 context) {
      super("midiLabelRef", context);
      throttle.listener = this;
   }

   @Override public final void onEnable() {
      super.onEnable();
      // Listeners are only added once a controller was found, so resolveTarget, which reads
      // controller, runs only then.
      if (controller == null) return;
      for (Action action : controller.getActions()) {
         action.property.addListener(this);
      }
      resolveTarget();
   }

   @Override public final boolean hasTarget() {return targetAction != null && targetAction.hasTarget();}

   @Override public final void onDisable() {
      if (targetAction != null) targetAction.removeHost(this);
      if (controller != null) {
         for (Action action : controller.getActions()) {
            action.property.removeListener(this);
         }
      }
      super.onDisable();
   }

   /**
    * Replaces "[label]" and "[value]" in the given text, e.g. "[label]: [value]" becomes the
    * target's description and value; with no usable target the whole label is empty.
    */
   @Override public final String formatLabel(String label) {
      if (targetAction == null || !targetAction.hasTarget()) return "";
      if (label.contains("[label]")) label = label.replace("[label]", targetAction.describe());
      if (label.contains("[value]")) {
         // Set by resolveTarget and onChange, so while the control is held or just retargeted, the
         // value text shows the description instead.
         if (useValue) label = label.replace("[value]", targetAction.describe());
         else label = label.replace("[value]", targetAction.getValueText());
      }
      return label;
   }

   @Override public final String describe() {
      if (targetAction == null) return "Ref action";
      return "Ref to " + targetAction.describe();
   }

   @Override public final String getValueText() {
      if (targetAction == null) return "";
      return targetAction.getValueText();
   }

   /**
    * Builds a device menu keyed midiDevice with one child per port, each listing its Controller
    * layers keyed controllerIdx. Non-controller layers are skipped without advancing the "Pos"
    * number. A port without a settings group replaces the whole menu with a single notice item.
    */
   @Override public final MenuItem buildParameters() {
      var midi = context.getInput();
      var layers = context.getSettings();
      var root = MenuItem.create();
      var devices = MenuItem.create("Midi controller action");
      devices.key = "midiDevice";
      if (midi == null) return root;
      int deviceIdx = 0;

      for (var device : midi.ports) {
         var devItem = MenuItem.create(device.name).setValue(deviceIdx);
         devItem.key = "controllerIdx";
         var group = layers.find(device.context.name);
         if (group == null) return MenuItem.create()
               .addChild(MenuItem.create("Only for midi devices"));
         int layerIdx = 0;
         for (LayerList layer : group.getLayerLists()) {
            if (!(layer instanceof Controller)) continue;
            devItem.addChild(MenuItem.create("Pos " + layerIdx + ": " + ((Controller) layer).name).setValue(layerIdx));
            layerIdx++;
         }
         devices.addChild(devItem);
         deviceIdx++;
      }
      root.addChild(devices);
      return root;
   }

   // Follows the currently selected action of the referenced controller.
   private void resolveTarget() {
      if (targetAction != null) {
         targetAction.removeHost(this);
         targetAction = null;
      }
      Action active = controller.getActions().findActive();
      // Refusing to target itself keeps this host from mirroring its own description and value.
      if (active == this) return;

      if (active != null) active.addHost(this);
      targetAction = active;
      // A fresh target first shows its description in the value slot.
      useValue = true;
      update(false, true);
   }

   @Override public final void onTick() {
      useValue = false;
      update(false, true);
      // Stops and flushes under the same lock onChange uses to start the timer.
      synchronized (throttle) {
         throttle.stop();
         throttle.flush();
      }
   }

   @Override public final void onChange() {
      synchronized (throttle) {
         throttle.start();
      }
      useValue = true;
      update(false, true);
   }

   /**
    * A reference has no behaviour of its own: toggling, selection, level, index and speed are
    * ignored.
    */
   @Override public final boolean handleToggle(boolean reset) {return false;}
   @Override public final boolean isActive() {return false;}
   @Override public final void toggle() {}
   @Override public final void onToggle(boolean reset) {}
   @Override public final void onSelect() {}
   @Override public final void setIndex(int val) {}
   @Override public final void setLevel(float val) {}
   @Override public final float getLevel() {return 0;}
   @Override public final void setSpeed(int val) {}

}
