/*
 * Treats the action at actionIndex on every matching controller as a shared layer. onEnable
 * registers as device and message listener and matches each existing controller through onMessage,
 * which collects it and binds its action at actionIndex by listening to that action's property.
 * Device removal and action-list changes unbind and rebind. A press switches every collected
 * controller to actionIndex after remembering the previous selection in savedIndex, a release
 * switches back, and changes made elsewhere to bound actions trigger update while this class's own
 * writes are filtered by source.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.context.Context2;
import lorviDex.controller.Controller;
import lorviDex.controller.ControllerListener;
import lorviDex.transport3.DeviceSession;
import lorviDex.midimap.DeviceListener;
import lorviDex.midimap.MessageListener;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.settings.Settings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Selects the action at {@link #actionIndex} on every controller whose name starts with
 * {@link #controllerNamePrefix}. Pressed: enables the matched action and disables the other ones.
 * Released: enables again the action that was enabled before the press.
 */
public final class ActionLayerChange extends Action implements
      ChangeListener, ControllerListener, MessageListener, DeviceListener {
   public int actionIndex;
   public String controllerNamePrefix = "Ch knob-";

   /**
    * Index restored on release; starts at 0 and is only overwritten when a press finds another
    * selected action.
    */
   private int savedIndex = 0;
   /**
    * A set, so updateBinding adds a listener to each action only once however often it is called.
    */
   private final Set<Action> boundActions = new HashSet<>();
   private final List<Controller> controllers = new ArrayList<>();

   public ActionLayerChange(Context2 context) {
      super("actionLayerChange", context);
   }

   @Override public final String describe() {
      return "Enable " + controllerNamePrefix + "*: " + actionIndex;
   }

   @Override public final void onEnable() {
      // When the layer itself is action 0, the fallback becomes 1 so a release with nothing
      // remembered does not return to the layer action.
      if (actionIndex == 0) savedIndex = 1;
      var midi = context.getInput();
      if (midi == null) return;
      midi.deviceListeners.add(this);

      // Controllers already present when enabling are matched by calling onMessage directly for
      // each one.
      for (DeviceSession deviceContext : midi.ports) {
         deviceContext.context.addListener(this);
         for (Controller controller : deviceContext.context.events) {
            onMessage(controller);
         }
      }
      super.onEnable();
   }

   @Override public final void onDisable() {
      var midi = context.getInput();
      if (midi != null) {
         midi.deviceListeners.remove(this);
         for (DeviceSession deviceContext : midi.ports) {
            deviceContext.context.removeListener(this);
         }
      }
      // Every listener and collection entry is cleared so a later onEnable starts from an empty
      // state.
      for (Action boundAction : boundActions) boundAction.property.removeListener(this);
      for (Controller controller : controllers) controller.removeListener(this);
      boundActions.clear();
      controllers.clear();
      super.onDisable();
   }

   @Override public final MenuItem buildParameters() {
      var indices = MenuItem.create("Action index");
      indices.key = "actionIndex";
      // Offers action indices 0 to 19.
      for (int i = 0; i < 20; i++) {
         indices.addChild(MenuItem.create("Action " + i).setValue(i));
      }

      return MenuItem.create()
            .addChild(new MenuItem("Controller name prefix", "ctrlNamePrefix", 0, 3))
            .addChild(indices);
   }

   @Override public final void saveState(Settings settings) {
      settings.put("actionIndex", actionIndex);
      settings.put("ctrlNamePrefix", controllerNamePrefix);
   }

   @Override public final void loadState(Settings settings) {
      actionIndex = settings.get("actionIndex", 0);
      // A missing key yields "____", not the field's initial prefix.
      controllerNamePrefix = settings.get("ctrlNamePrefix", "____");
   }

   @Override public final Object getChannel() {
      // Returns the live set of bound actions.
      return boundActions;
   }

   @Override public final boolean isActive() {
      // With no matching controllers the layer never counts as active.
      if (controllers.size() == 0) return false;

      for (var controller : controllers) {
         var actions = controller.getActions();
         // 1: the first selected action is at actionIndex, -1: another one is, 0: none is selected
         int match = 0;
         for (int i = 0; i < actions.size(); i++) {
            if (!actions.get(i).isActive()) continue;
            match = i == actionIndex ? 1 : -1;
            break;
         }
         // Example with actionIndex 2: actions [off, off, on] match; two actions with none on are
         // skipped because index 2 does not exist there; [on, off, off] fails the whole check.
         if (match == 0 && actionIndex >= actions.size()) continue;
         if (match != 1) return false;
      }
      return true;
   }

   @Override public final void toggle() {
      setActive(!isActive());
   }

   @Override public final boolean handleToggle(boolean reset) {
      if (controllers.size() == 0) return false;

      // Reset set is the press. Only the first controller is scanned for the action to restore,
      // and if none other is on, savedIndex keeps its earlier value.
      if (reset) {
         var actions = controllers.get(0).getActions();
         for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).property.getValue() && i != actionIndex) {
               savedIndex = i;
               break;
            }
         }
         applyIndex(actionIndex);
         update(true, false);
      } else {
         if (savedIndex == -1) return false;
         applyIndex(savedIndex);
         update(true, false);
      }
      return false;
   }

   /**
    * Turns the others off before turning index on, all with this as source so dataChanged ignores
    * them; an index beyond a controller's list just leaves all its actions off.
    */
   private void applyIndex(int index) {
      for (var controller : controllers) {
         var actions = controller.getActions();
         for (int i = 0; i < actions.size(); i++) {
            if (i == index) continue;
            Property<Boolean> property = actions.get(i).property;
            if (property.getValue()) property.setValue(false, this);
         }
         if (index >= 0 && index < actions.size()) {
            actions.get(index).property.setValue(true, this);
         }
      }
   }

   @Override public final void onDeviceAdded(DeviceSession device) {
      device.context.addListener(this);
   }

   @Override public final void onDeviceRemoved(DeviceSession device) {
      device.context.removeListener(this);
      // Controllers of a removed device are dropped from the list and their bound actions unbound.
      for (Controller controller : device.context.events) {
         controllers.remove(controller);
         controller.removeListener(this);
         unbindController(controller);
      }
   }

   @Override public final void onMessage(Controller controller) {
      if (controller.name.startsWith(controllerNamePrefix)) {
         // The cast chooses the listener type to register, since this class implements several
         // listener interfaces.
         controller.addListener((ControllerListener) this);
         controllers.add(controller);
         updateBinding(controller);
      }
   }

   private void unbindController(Controller controller) {
      for (Action action : controller.getActions()) {
         action.property.removeListener(this);
         boundActions.remove(action);
      }
   }

   @Override public final void afterActionsChange(Controller controller) {
      updateBinding(controller);
   }

   @Override public final void beforeActionsChange(Controller controller) {
      // Drops the bindings of the current actions, then binds the action at actionIndex again;
      // afterActionsChange repeats the bind, and the set keeps it from adding a second listener.
      unbindController(controller);
      updateBinding(controller);
   }

   private void updateBinding(Controller controller) {
      var actions = controller.getActions();
      // Controllers with too few actions are collected but bind nothing.
      if (actionIndex < 0 || actionIndex >= actions.size()) return;
      var action = actions.get(actionIndex);
      if (boundActions.add(action)) action.property.addListener(this);
   }

   @Override public final void dataChanged(Object data, Object source, Object origin) {
      if (source == this) return;
      update(true, false);
   }

   @Override public final void setLevel(float val) {}
   @Override public final float getLevel() {return 0;}
   @Override public final void setIndex(int val) {}
   @Override public final void setSpeed(int val) {}
   @Override public final String getValueText() {return "";}
}
