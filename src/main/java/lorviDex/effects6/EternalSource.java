/*
 * Named descriptor returned by createSpan for span type 12; each create call returns a new
 * LfoPage, never a shared one.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.LfoPage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class EternalSource extends SlotDescriptor {
    final EffectCatalog owner;

    EternalSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new LfoPage(navigator);
    }
}
