/*
 * Named descriptor returned by createSpan for span type 8; each create call returns a new
 * RangePage, never a shared one.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.RangePage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class RedCSource extends SlotDescriptor {
    final EffectCatalog owner;

    RedCSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new RangePage(navigator);
    }
}
