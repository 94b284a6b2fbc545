/*
 * Named descriptor returned by createSpan for span type 2; each create call builds a fresh
 * GateIndicatorView, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.GateIndicatorView;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Bdx160Source extends SlotDescriptor {
    final EffectCatalog owner;

    Bdx160Source(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new GateIndicatorView(navigator);
    }
}
