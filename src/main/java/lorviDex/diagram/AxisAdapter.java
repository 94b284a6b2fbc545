/*
 * Selector whose models come from its ChartPanel: one slot per entry in items, built by the
 * panel's createSource with source 2, so each panel subclass picks the slot kind.
 */
package lorviDex.diagram;

import lorviDex.editor.ActivityNavigator;
import lorviDex.selectors.ModelSelector;
import lorviDex.control4.SlotDescriptor;

final class AxisAdapter extends ModelSelector {
    final ChartPanel panel;

    AxisAdapter(ChartPanel panel, ActivityNavigator navigator) {
        super(navigator);
        this.panel = panel;
    }

    @Override
    public final SlotDescriptor<?>[] getModels() {
        SlotDescriptor<?>[] slots = new SlotDescriptor[items.length];
        for (int i = 0; i < items.length; i++)
            slots[i] = panel.createSource(panel.format, i, 2);
        return slots;
    }
}
