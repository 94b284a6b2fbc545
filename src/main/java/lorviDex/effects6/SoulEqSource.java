/*
 * Named descriptor returned by createRange for type 1, and so for ModelEntry id 1 in the renderer
 * factory; create returns a new ChartSink.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.sinks.ChartSink;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class SoulEqSource extends SlotDescriptor {
    final EffectCatalog owner;

    SoulEqSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new ChartSink(navigator);
    }
}
