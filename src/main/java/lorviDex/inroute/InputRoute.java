/*
 * Supplies the sources for an input group: twenty eight-slot blocks, in the order four Local, six
 * AES A, six AES B and four Card, so a source value of 4 selects "AES A 1-8".
 */
package lorviDex.inroute;

import lorviDex.property.Property;
import lorviDex.selection.Notifier;

import java.util.ArrayList;
import java.util.List;

public class InputRoute extends InputRouteBase {
   public InputRoute(Notifier notifier, String label, int inputChannel, Property<Property<Integer>[]> sources) {
      super(notifier, label, inputChannel, sources);
   }

   @Override
   public InputLabel[] buildEntries() {
      List<InputLabel> inputs = new ArrayList<>();
      addEntries(inputs, "Local", 4);
      addEntries(inputs, "AES A", 6);
      addEntries(inputs, "AES B", 6);
      addEntries(inputs, "Card", 4);
      return inputs.toArray(new InputLabel[0]);
   }
}
