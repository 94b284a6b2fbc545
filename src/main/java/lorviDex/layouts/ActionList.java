/*
 * A widget list whose clear disposes each contained widget and then empties the list.
 */
package lorviDex.layouts;

import lorviDex.context.Context2;
import lorviDex.widgets2.Widget;
import lorviDex.widgets2.WidgetList;

public final class ActionList extends WidgetList {
    @Override
    public String getName() {
        throw null;
    }

    @Override
    public void clear() {
        // Disposal must come before super.clear, because once the list is empty there is nothing
        // left to iterate.
        for (Widget<?> widget : this) {
            widget.dispose();
        }
        super.clear();
    }

    @Override
    public Context2 getHost() {
        throw null;
    }
}
