/*
 * Aux input source list that repeats AuxInputRoute's thirteen entries and then appends three "User
 * In" ranges, giving sixteen selectable entries.
 */
package lorviDex.inroute;

import lorviDex.inroute.InputLabel.InputRange;
import lorviDex.property.Property;
import lorviDex.selection.Notifier;

import java.util.ArrayList;
import java.util.List;

public final class AuxUserInputRoute extends AuxInputRoute {
   public AuxUserInputRoute(Notifier notifier, String label, int auxChannel, Property<Property<Integer>[]> sources) {
      super(notifier, label, auxChannel, sources);
   }

   @Override
   public final InputLabel[] buildEntries() {
      List<InputLabel> inputs = new ArrayList<>();
      inputs.add(new InputRange("Aux In", 8));
      for (int a = 0; a < 3; a++)
         inputs.add(new InputRange("Local", (a << 1) + 2));
      for (int a = 0; a < 3; a++)
         inputs.add(new InputRange("AES A", (a << 1) + 2));
      for (int a = 0; a < 3; a++)
         inputs.add(new InputRange("AES B", (a << 1) + 2));
      for (int a = 0; a < 3; a++)
         inputs.add(new InputRange("Card", (a << 1) + 2));
      // These entries take indices 13-15, so a source value of 13 selects "User In" with two named
      // slots, then Aux 3-6, then USB L and USB R.
      for (int a = 0; a < 3; a++)
         inputs.add(new InputRange("User In", (a << 1) + 2));
      return inputs.toArray(new InputLabel[0]);
   }
}
