/*
 * Named descriptor returned by createItems for item type 5; each create call builds a fresh
 * LimiterView, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.LimiterView;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Bdx902Source extends SlotDescriptor {
    final EffectCatalog owner;

    Bdx902Source(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new LimiterView(navigator);
    }
}
