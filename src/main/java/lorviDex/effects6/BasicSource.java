/*
 * Unnamed descriptor that createSpan returns for span type 15, and createItems for item type 11;
 * each create call returns a new ReductionPage.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.ReductionPage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class BasicSource extends SlotDescriptor {
    final EffectCatalog owner;

    BasicSource(EffectCatalog owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new ReductionPage(navigator);
    }
}
