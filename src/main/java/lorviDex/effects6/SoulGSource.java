/*
 * Named descriptor returned by createSpan for span type 7; each create call returns a new
 * StripSync, never a shared one.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.StripSync;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class SoulGSource extends SlotDescriptor {
    final EffectCatalog owner;

    SoulGSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new StripSync(navigator);
    }
}
