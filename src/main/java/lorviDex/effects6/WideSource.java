/*
 * Enabled descriptor that createItems returns for item type 7 with variant 0; each create call
 * returns a new SpectrumPage.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.SpectrumPage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class WideSource extends SlotDescriptor {
    final EffectCatalog owner;

    WideSource(EffectCatalog owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new SpectrumPage(navigator);
    }
}
