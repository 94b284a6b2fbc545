/*
 * Named descriptor returned by createItems for item type 12; each create call builds a fresh
 * DualSliderPage, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.DualSliderPage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class PseSource extends SlotDescriptor {
    final EffectCatalog owner;

    PseSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new DualSliderPage(navigator);
    }
}
