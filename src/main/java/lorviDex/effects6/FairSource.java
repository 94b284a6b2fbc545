/*
 * Named descriptor returned by createSpan for span type 11; each create call returns a new
 * StagePage, never a shared one.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.StagePage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class FairSource extends SlotDescriptor {
    final EffectCatalog owner;

    FairSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new StagePage(navigator);
    }
}
