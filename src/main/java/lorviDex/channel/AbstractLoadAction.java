/*
 * Maps a configured slot to an entry of a Track taken from the renderer's navigator. Slots from 0
 * up name an entry index directly, and the negative special values act on the track's selection
 * property or on its getIndices property. onEnable picks the track through the overridable
 * selectBank and listens to one of those two properties, and onDisable unhooks it; each change
 * calls update. handleToggle moves the selection or sets the current entry, getValueText shows the
 * label the slot resolves to, and isActive holds only for a direct slot equal to the getIndices
 * value.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.context.Context2;
import lorviDex.navigation.Navigator;
import lorviDex.navigation.Track;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.settings.Settings;

/**
 * Abstract load action with ability to reference selection or current entry.
 */
public abstract class AbstractLoadAction extends Action implements ChangeListener {
   // special slot values; slots from 0 up load that entry directly
   private static final int LOAD_CURRENT = -10;
   private static final int LOAD_SELECTED = -9;
   private static final int LOAD_PREVIOUS = -8;
   private static final int LOAD_GO_SEL = -7;
   private static final int LOAD_GO_PREV = -6;
   private static final int LOAD_GO = -5;

   /**
    * Default 0 loads the first entry; addSlotItems menu values set it, and any value that is not a
    * special constant falls to the default branches as a direct index.
    */
   public int slot = 0;
   private Track bank;
   private Property<Integer> bankValue;

   public AbstractLoadAction(String id, Context2 context) {
      super(id, context);
   }

   @Override public String describe() {
      switch (slot) {
         case LOAD_CURRENT: return "Current";
         case LOAD_SELECTED: return "Selected";
         case LOAD_PREVIOUS: return "Previous";
         case LOAD_GO_SEL: return "Go+Next";
         case LOAD_GO_PREV: return "Go+Previous";
         case LOAD_GO: return "Go";
         default: return "Load";
      }
   }

   @Override public final String getValueText() {
      // Without a bank (onEnable not run, or no navigator), the raw slot number is shown
      // one-based, e.g. slot 2 shows "3", matching its "Load 3" menu label.
      if (bank == null) return String.valueOf(slot + 1);
      int index = slot;
      if (index == LOAD_CURRENT) index = bank.getIndices().getValue();
      if (slot == LOAD_SELECTED || slot == LOAD_GO_SEL || slot == LOAD_GO) {
         index = bank.getSelection().getValue();
      }
      // Previous-style slots preview the entry selectPrevious would move to, indexAfter of the
      // selection; a selection of -1 is kept so it falls through to the empty label.
      if (slot == LOAD_PREVIOUS || slot == LOAD_GO_PREV) {
         index = bank.getSelection().getValue();
         if (index != -1) index = bank.indexAfter(index);
      }

      // Indices outside 0 to getCurrent() minus one, including special values that were not
      // resolved, give an empty label rather than an error.
      if (index >= 0 && index < bank.getCurrent()) {
         return bank.getEntry(index).getLabel();
      }
      return "";
   }

   @Override public final void onEnable() {
      var navigator = context.getRenderer().panner;
      // With no navigator, bank stays null and super.onEnable is skipped; getValueText, isActive
      // and handleToggle all check bank for that case.
      if (navigator == null) return;
      bank = selectBank(navigator);
      // The property actually listened to is kept in bankValue so onDisable removes the listener
      // from the same property even if slot has changed since.
      if (slot >= 0 || slot == LOAD_CURRENT) (bankValue = bank.getIndices()).addListener(this);
      else (bankValue = bank.getSelection()).addListener(this);
      super.onEnable();
   }

   /**
    * Subclasses override this to bind to a different track; the default uses item 1 of the
    * navigator.
    */
   protected Track selectBank(Navigator navigator) {
      return navigator.getItem(1);
   }

   @Override public final void onDisable() {
      super.onDisable();
      // bankValue is null when onEnable returned early, so there is nothing to remove.
      if (bankValue != null) bankValue.removeListener(this);
   }

   /**
    * Menu labels differ from describe: "Next" maps to LOAD_SELECTED and "Prev" to LOAD_PREVIOUS;
    * with slots 3 the direct items are "Load 1" to "Load 3" with values 0 to 2.
    */
   protected static void addSlotItems(MenuItem root, int slots) {
      root.addChild(MenuItem.create("Current").setValue(LOAD_CURRENT));
      root.addChild(MenuItem.create("Go").setValue(LOAD_GO));
      root.addChild(MenuItem.create("Next").setValue(LOAD_SELECTED));
      root.addChild(MenuItem.create("Prev").setValue(LOAD_PREVIOUS));
      root.addChild(MenuItem.create("Go+Next").setValue(LOAD_GO_SEL));
      root.addChild(MenuItem.create("Go+Prev").setValue(LOAD_GO_PREV));
      for (int i = 0; i < slots; i++) {
         root.addChild(MenuItem.create("Load " + (i + 1)).setValue(i));
      }
   }

   @Override public void saveState(Settings settings) {
      settings.put("action", slot);
   }

   @Override public void loadState(Settings settings) {
      slot = settings.get("action", slot);
   }

   @Override public final boolean isActive() {
      if (bank == null) return false;
      // Special slots never report active; a direct slot is active while the getIndices value
      // equals it, e.g. slot 4 when that value is 4.
      return switch (slot) {
         case LOAD_CURRENT,LOAD_SELECTED,LOAD_GO,LOAD_PREVIOUS,LOAD_GO_SEL,LOAD_GO_PREV -> false;
         default -> (int) bank.getIndices().getValue() == slot;
      };
   }

   @Override public final void toggle() {
      setActive(true);
   }

   /**
    * The reset flag is ignored and false is always returned. Order matters: Go+Next loads the
    * selection before snapping it with nearestIndex, while Go+Previous first moves the selection
    * with indexAfter and then loads the moved value.
    */
   @Override public final boolean handleToggle(boolean reset) {
      if (bank == null) return false;
      switch (slot) {
         case LOAD_PREVIOUS: selectPrevious(bank.getSelection(), bank); break;
         case LOAD_SELECTED: selectSlot(bank.getSelection(), bank); break;
         case LOAD_CURRENT: break;
         case LOAD_GO_SEL:
            selectIndex(bank.getSelection().getValue());
            selectSlot(bank.getSelection(), bank);
            break;
         case LOAD_GO:
            selectIndex(bank.getSelection().getValue());
            break;
         case LOAD_GO_PREV:
            selectPrevious(bank.getSelection(), bank);
            selectIndex(bank.getSelection().getValue());
            break;
         default: selectIndex(slot); break;
      }
      return false;
   }

   private void selectSlot(Property<Integer> property, Track bank) {
      // Passing this as the change source marks the property write as coming from this action.
      property.setValue(bank.nearestIndex(property.getValue()), this);
   }

   private void selectPrevious(Property<Integer> property, Track bank) {
      property.setValue(bank.indexAfter(property.getValue()), this);
   }

   private void selectIndex(int index) {
      // Out-of-range indices, such as a -1 selection, are dropped so setCurrent only ever gets a
      // valid entry.
      if (index >= 0 && index < bank.getCurrent()) {
         bank.setCurrent(index);
      }
   }

   @Override public void dataChanged(Object data, Object source, Object origin) {
      // Fires for whichever property onEnable chose, refreshing the shown label and state.
      update(true, true);
   }

   /**
    * Level, index and speed inputs have no meaning for a load action and are ignored.
    */
   @Override public final void setLevel(float value) {}
   @Override public final float getLevel() {return 0;}
   @Override public final void setIndex(int val) {}
   @Override public final void setSpeed(int val) {}
}
