/*
 * Named descriptor returned by createItems for item type 3; each create call builds a fresh
 * ThresholdPage, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.ThresholdPage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Soul9kgSource extends SlotDescriptor {
    final EffectCatalog owner;

    Soul9kgSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new ThresholdPage(navigator);
    }
}
