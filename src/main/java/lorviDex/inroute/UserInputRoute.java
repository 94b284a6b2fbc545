/*
 * Input source list with the same twenty blocks as InputRoute, followed by four "User In" blocks
 * at indices 20-23, so a source value of 21 selects "User In 9-16".
 */
package lorviDex.inroute;

import lorviDex.property.Property;
import lorviDex.selection.Notifier;

import java.util.ArrayList;
import java.util.List;

public final class UserInputRoute extends InputRoute {
   public UserInputRoute(Notifier notifier, String label, int inputChannel, Property<Property<Integer>[]> sources) {
      super(notifier, label, inputChannel, sources);
   }

   @Override
   public final InputLabel[] buildEntries() {
      List<InputLabel> inputs = new ArrayList<>();
      addEntries(inputs, "Local", 4);
      addEntries(inputs, "AES A", 6);
      addEntries(inputs, "AES B", 6);
      addEntries(inputs, "Card", 4);
      addEntries(inputs, "User In", 4);
      return inputs.toArray(new InputLabel[0]);
   }
}
