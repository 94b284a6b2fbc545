/*
 * Named descriptor returned by createItems for item type 2; each create call builds a fresh
 * EnvelopePage, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.EnvelopePage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Even88gSource extends SlotDescriptor {
    final EffectCatalog owner;

    Even88gSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new EnvelopePage(navigator);
    }
}
