/*
 * Named descriptor returned by createRange for type 5, and so for ModelEntry id 5 in the renderer
 * factory; create returns a new PanelSink.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.sinks.PanelSink;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class PulsarSource extends SlotDescriptor {
    final EffectCatalog owner;

    PulsarSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new PanelSink(navigator);
    }
}
