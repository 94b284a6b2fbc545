/*
 * Adds indexed widget lookup on top of the layer group contract.
 */
package lorviDex.widgets2;

import lorviDex.layers.LayerGroup;

public interface WidgetProvider extends LayerGroup {
    Widget<?> getWidget(int index);
}
