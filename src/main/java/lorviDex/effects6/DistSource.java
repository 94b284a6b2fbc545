/*
 * Named descriptor returned by createSpan for span type 13; each create call returns a new
 * ChoicePage, never a shared one.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.ChoicePage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class DistSource extends SlotDescriptor {
    final EffectCatalog owner;

    DistSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new ChoicePage(navigator);
    }
}
