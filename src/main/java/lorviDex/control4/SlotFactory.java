/*
 * Builds the entry for a step and control index; null is accepted.
 */
package lorviDex.control4;

import lorviDex.copy2.CopyFormat;
import lorviDex.widget.Component;

public interface SlotFactory<T extends Component> {
    SlotDescriptor<T> createSource(CopyFormat defaults, int step, int index);
};
