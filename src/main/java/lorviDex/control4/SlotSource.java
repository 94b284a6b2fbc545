/*
 * Entry that builds a slot view, with an optional name and availability.
 */
package lorviDex.control4;

import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Component;

public interface SlotSource<T extends Component> {
    T create(ActivityNavigator navigator);

    String getName();

    boolean isAvailable();
};
