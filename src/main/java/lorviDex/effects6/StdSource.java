/*
 * Enabled fallback of createRange for types outside 1 to 7 when variant is neither 1 nor 2,
 * including every other ModelEntry id; create returns a new MeterSink.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.sinks.MeterSink;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class StdSource extends SlotDescriptor {
    final EffectCatalog owner;

    StdSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new MeterSink(navigator);
    }
}
