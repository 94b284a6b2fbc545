/*
 * Keeps widgets in list order and serves them as a widget provider, using each widget's bindings
 * as its layer list.
 */
package lorviDex.widgets2;

import lorviDex.playlist.ActionList;
import lorviDex.layers.LayerList;

import java.util.ArrayList;
import java.util.List;

public abstract class WidgetList extends ArrayList<Widget<?>> implements WidgetProvider {

    @Override
    public final Widget<?> getWidget(final int itemIndex) {
        return get(itemIndex);
    }

    @Override
    public final LayerList getLayerList(final int index) {
        // An index at or past the end gives null, but a negative index still throws from get.
        if (index >= size()) return null;
        return get(index).getBindings();
    }

    @Override
    public final List<? extends LayerList> getLayerLists() {
        // The layers of all widgets are merged into one new ActionList, so the result always holds
        // exactly one list, which is empty when no widget has layers.
        final List<LayerList> list = new ArrayList<>();
        final ActionList first = new ActionList();
        for (Widget<?> widget : this) {
            ActionList actionList = widget.getBindings();
            first.addAll(actionList.getLayers());
        }
        list.add(first);
        return list;

    }
}
