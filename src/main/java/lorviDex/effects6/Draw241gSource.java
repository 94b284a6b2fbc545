/*
 * Named descriptor returned by createItems for item type 4; each create call builds a fresh
 * ExciterView, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.ExciterView;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Draw241gSource extends SlotDescriptor {
    final EffectCatalog owner;

    Draw241gSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new ExciterView(navigator);
    }
}
