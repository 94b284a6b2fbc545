/*
 * Named descriptor returned by createRange for type 7, and so for ModelEntry id 7 in the renderer
 * factory; create returns a new GridSink.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.sinks.GridSink;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class PiaSource extends SlotDescriptor {
    final EffectCatalog owner;

    PiaSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new GridSink(navigator);
    }
}
