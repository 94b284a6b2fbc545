/*
 * Unnamed descriptor that createItems returns, marked disabled, for item type 7 with a nonzero
 * variant; create returns a new SingleControlPage.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.SingleControlPage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class EqSource extends SlotDescriptor {
    final EffectCatalog owner;

    EqSource(EffectCatalog owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new SingleControlPage(navigator);
    }
}
