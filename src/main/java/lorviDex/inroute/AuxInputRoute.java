/*
 * Supplies the sources an aux input group can pick from. There are thirteen InputRange entries:
 * the first covers eight "Aux In" slots, and the rest cover Local, AES A, AES B and Card with two,
 * four or six named slots each.
 */
package lorviDex.inroute;

import lorviDex.inroute.InputLabel.InputRange;
import lorviDex.property.Property;
import lorviDex.selection.Notifier;

import java.util.ArrayList;
import java.util.List;

public class AuxInputRoute extends InputRouteBase {
   public AuxInputRoute(Notifier notifier, String label, int auxChannel, Property<Property<Integer>[]> sources) {
      super(notifier, label, auxChannel, sources);
   }

   @Override
   public final void bindSource(Property<Integer>[] sources) {
      if (source != null)
         source.removeListener(listener);
      // Always takes the first property of the set, unlike the base version, which indexes the set
      // by groupId.
      source = sources[0];
      source.addListener(listener);
      source.getValue();
      listener.refresh();
   }

   @Override
   public InputLabel[] buildEntries() {
      List<InputLabel> inputs = new ArrayList<>();
      inputs.add(new InputRange("Aux In", 8));
      // (a << 1) + 2 gives ends of 2, 4 and 6, so an end of 4 names slots 0-3, numbers slots 4-5
      // as Aux 5-6, and gives slots 6-7 the USB labels.
      for (int a = 0; a < 3; a++)
         inputs.add(new InputRange("Local", (a << 1) + 2));
      for (int a = 0; a < 3; a++)
         inputs.add(new InputRange("AES A", (a << 1) + 2));
      for (int a = 0; a < 3; a++)
         inputs.add(new InputRange("AES B", (a << 1) + 2));
      for (int a = 0; a < 3; a++)
         inputs.add(new InputRange("Card", (a << 1) + 2));
      return inputs.toArray(new InputLabel[0]);
   }
}
