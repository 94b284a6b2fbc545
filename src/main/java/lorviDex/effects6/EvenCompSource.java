/*
 * Named descriptor returned by createSpan for span type 5; each create call builds a fresh
 * ModPage, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.ModPage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class EvenCompSource extends SlotDescriptor {
    final EffectCatalog owner;

    EvenCompSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new ModPage(navigator);
    }
}
