/*
 * Named descriptor returned by createRange for type 2, and so for ModelEntry id 2 in the renderer
 * factory; create returns a new DetailSink.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.sinks.DetailSink;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Even88eSource extends SlotDescriptor {
    final EffectCatalog owner;

    Even88eSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new DetailSink(navigator);
    }
}
