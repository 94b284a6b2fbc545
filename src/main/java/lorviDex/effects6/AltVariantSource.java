/*
 * Disabled descriptor that createSpan returns for span types 0 and 1 with a nonzero variant;
 * create hands the stored variant to the catalog's inherited reader and casts the result to
 * ControlBase.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.diagram.ControlBase;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class AltVariantSource extends SlotDescriptor {
    final EffectCatalog owner;
    final int variant;

    AltVariantSource(EffectCatalog owner, int variant) {
        super(null);
        this.owner = owner;
        this.variant = variant;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return (ControlBase) owner.superCreateReader(navigator, variant);
    }
}
