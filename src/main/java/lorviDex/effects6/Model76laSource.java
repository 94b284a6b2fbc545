/*
 * Named descriptor returned by createSpan for span type 9 and by createItems for item type 9; each
 * create call returns a new ToggleGroupPage.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.ToggleGroupPage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Model76laSource extends SlotDescriptor {
    final EffectCatalog owner;

    Model76laSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new ToggleGroupPage(navigator);
    }
}
