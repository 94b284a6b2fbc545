/*
 * Calls applyDefault on the renderer's runner processor, captured at enable time. toggle always
 * triggers it, while handleToggle does so only when reset is set. It has no parameters or saved
 * state, and its value text is the action's own name.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.context.Context2;
import lorviDex.strategy.BaseProcessor;
import lorviDex.settings.Settings;

public final class PkHoldReset extends Action {
   private BaseProcessor holdReset;

   public PkHoldReset(Context2 context) {
      super("pkHoldReset", context);
   }

   @Override public final void onEnable() {
      holdReset = context.getRenderer().runner;
      super.onEnable();
   }

   @Override public final String describe() {
      return "Pk hold reset";
   }

   @Override public final MenuItem buildParameters() {
      return MenuItem.create();
   }

   @Override public final String getValueText() {
      return getName();
   }

   @Override public final void toggle() {
      holdReset.applyDefault();
   }

   @Override public final boolean handleToggle(boolean reset) {
      // Only the call with reset set applies the default; the other call does nothing, and false
      // is returned either way.
      if (reset) holdReset.applyDefault();
      return false;
   }

   @Override public final boolean isActive() {return false;}
   @Override public final void saveState(Settings settings) {}
   @Override public final void loadState(Settings settings) {}
   @Override public final void setIndex(int val) {}
   @Override public final void setLevel(float val) {}
   @Override public final float getLevel() {return 0;}
   @Override public final void setSpeed(int val) {}
}
