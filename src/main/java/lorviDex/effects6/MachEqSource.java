/*
 * Named descriptor returned by createRange for type 6, and so for ModelEntry id 6 in the renderer
 * factory; create returns a new CountSink.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.sinks.CountSink;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class MachEqSource extends SlotDescriptor {
    final EffectCatalog owner;

    MachEqSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new CountSink(navigator);
    }
}
