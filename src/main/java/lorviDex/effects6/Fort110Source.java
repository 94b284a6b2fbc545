/*
 * Named descriptor returned by createRange for type 4, and so for ModelEntry id 4 in the renderer
 * factory; create returns a new TotalSink.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.sinks.TotalSink;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Fort110Source extends SlotDescriptor {
    final EffectCatalog owner;

    Fort110Source(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new TotalSink(navigator);
    }
}
