/*
 * Steps the default parameter of the context's layer host by a signed amount, clamped to the index
 * range of the current layer. The step count is persisted under "steps" and offered in the menu as
 * -8 to 8 without 0, labelled as left or right moves.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.context.Context2;
import lorviDex.layer.LayerHost;
import lorviDex.settings.Settings;

import java.util.ArrayList;

public final class MidiScrollLayer extends Action {
   public int steps = 1;
   private LayerHost scrollTarget;

   public MidiScrollLayer(Context2 context) {
      super("midiScrollLayer", context);
   }

   @Override public final String describe() {return "Scroll " + describeSteps(steps);}

   @Override public final MenuItem buildParameters() {
      var items = new ArrayList<MenuItem>();
      for (int i = -8; i <= 8; i++) {
         if (i == 0) continue;
         items.add(MenuItem.create(describeSteps(i)).setValue(i));
      }
      var root = MenuItem.create();
      var stepsItem = MenuItem.create("Steps");
      stepsItem.key = "steps";
      stepsItem.defaultValue = 1;
      root.addChild(stepsItem.addChildren(items));
      return root;
   }

   @Override public final void saveState(Settings settings) {settings.put("steps", steps);}
   @Override public final void loadState(Settings settings) {steps = settings.get("steps", steps);}

   @Override public final void onEnable() {
      // The layer host is captured at enable time and used by every later toggle.
      scrollTarget = context.getState();
      super.onEnable();
   }

   @Override public final void toggle() {
      var property = scrollTarget.getDefaultParam();
      if (property == null) return;
      // Example: a layer of 5 items, value 3 and steps 4 gives min(4, 7) = 4; steps -8 gives 0. An
      // empty layer gives max -1, and the outer max still yields 0.
      int max = scrollTarget.getCurrentLayer().size() - 1;
      property.setValue(
            Math.max(0, Math.min(max, property.getValue() + steps)), this
      );
   }

   /**
    * Ignores reset and returns true, so each call scrolls once.
    */
   @Override public final boolean handleToggle(boolean reset) {
      toggle();
      return true;
   }

   private static String describeSteps(int steps) {
      // E.g. -3 reads "to left 3" and 2 reads "to right 2".
      if (steps < 0) return "to left " + (-steps);
      return "to right " + steps;
   }

   @Override public final String getValueText() {return "";}
   @Override public final boolean isActive() {return false;}
   @Override public final void setIndex(int val) {}
   @Override public final void setLevel(float val) {}
   @Override public final float getLevel() {return 0;}
   @Override public final void setSpeed(int val) {}

}
