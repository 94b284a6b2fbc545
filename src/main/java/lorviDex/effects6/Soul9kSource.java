/*
 * Named descriptor returned by createSpan for span type 6; each create call builds a fresh
 * LevelPage, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.LevelPage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Soul9kSource extends SlotDescriptor {
    final EffectCatalog owner;

    Soul9kSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new LevelPage(navigator);
    }
}
