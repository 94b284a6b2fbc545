/*
 * Enabled descriptor that createItems returns for item type 0 with variant 0; create returns a
 * plain new GainPanel, without the override mode ActivatedSource enables.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.control4.SlotDescriptor;
import lorviDex.channel15.GainPanel;
import lorviDex.widget.Component;

final class PlainSource extends SlotDescriptor {
    final EffectCatalog owner;

    PlainSource(EffectCatalog owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new GainPanel(navigator);
    }
}
