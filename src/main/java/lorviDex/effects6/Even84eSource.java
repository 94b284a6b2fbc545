/*
 * Named descriptor returned by createRange for type 3, and so for ModelEntry id 3 in the renderer
 * factory; create returns a new SummarySink.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.sinks.SummarySink;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Even84eSource extends SlotDescriptor {
    final EffectCatalog owner;

    Even84eSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new SummarySink(navigator);
    }
}
