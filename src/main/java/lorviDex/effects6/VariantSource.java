/*
 * Disabled descriptor that createItems returns for item type 0 with a nonzero variant; create
 * passes the stored variant to the catalog's inherited writer and casts the result to ControlBase.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.diagram.ControlBase;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class VariantSource extends SlotDescriptor {
    final EffectCatalog owner;
    final int variant;

    VariantSource(EffectCatalog owner, int variant) {
        super(null);
        this.owner = owner;
        this.variant = variant;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return (ControlBase) owner.superCreateWriter(navigator, variant);
    }
}
