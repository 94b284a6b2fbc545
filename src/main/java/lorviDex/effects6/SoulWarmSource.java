/*
 * Named descriptor returned by createItems for item type 8; each create call builds a fresh
 * FilterEditor, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.FilterEditor;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class SoulWarmSource extends SlotDescriptor {
    final EffectCatalog owner;

    SoulWarmSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new FilterEditor(navigator);
    }
}
