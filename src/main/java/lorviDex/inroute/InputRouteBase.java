/*
 * Keeps a selection group's items in step with a chosen input block. The constructor watches a set
 * of integer properties, and on each change the group binds to one property of the set. Each
 * change of that property rebuilds the eight items from the subclass's entry list and then
 * notifies the owner.
 */
package lorviDex.inroute;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selection.Group;
import lorviDex.selection.Item;
import lorviDex.selection.Notifier;

import java.util.List;

public abstract class InputRouteBase extends Group implements ChangeListener {
   public InputRouteBase(Notifier notifier, String label, int side, Property<Property<Integer>[]> sources) {
      super(label, side);
      // owner must be set before bindSource, because the refresh that bindSource triggers calls
      // owner.notifyListeners.
      owner = notifier;
      sourceSet = sources;
      if (sourceSet != null) {
         sourceSet.addListener(this);
         bindSource(sourceSet.getValue());
      } else
         rebuildEntries();
   }

   @Override
   public void dataChanged(Object value, Object oldValue, Object source) {
      bindSource((Property<Integer>[]) value);
   }

   public void bindSource(Property<Integer>[] sources) {
      // Moves the listener from the old property to the new one, so only one property drives this
      // group, then rebuilds at once.
      if (source != null)
         source.removeListener(listener);
      source = sources[groupId];
      source.addListener(listener);
      source.getValue();
      listener.refresh();
   }

   protected final void rebuildEntries() {
      // The source value indexes the buildEntries array, so it must lie between 0 and the array
      // length minus one, or the lookup throws.
      int select = (source != null) ? source.getValue() : 0;
      InputLabel lightDomain = buildEntries()[select];
      items.clear();
      // Item ids are groupId * 8 + slot + 1, so group 2 gets ids 17 to 24.
      int start = groupId << 3;
      for (int a = 0; a < lightDomain.count; a++) {
         Item item = new Item(start + a + 1, lightDomain.label(a));
         items.add(item);
      }
   }

   static void addEntries(List<InputLabel> list, String name, int end) {
      // Block a starts at slot a * 8, so an end of 4 gives starts 0, 8, 16 and 24.
      for (int a = 0; a < end; a++)
         list.add(new InputLabel(name, a << 3));
   }

   public abstract InputLabel[] buildEntries();

   protected final Listener listener = new Listener();
   final Notifier owner;
   protected Property<Integer> source;
   public final Property<Property<Integer>[]> sourceSet;

   final class Listener implements ChangeListener {
      @Override
      public final void dataChanged(Object value, Object oldValue, Object source) {
         refresh();
      }

      public final void refresh() {
         rebuildEntries();
         owner.notifyListeners();
      }
   }
}
