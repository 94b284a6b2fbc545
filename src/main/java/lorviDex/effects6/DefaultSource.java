/*
 * Unnamed descriptor that createRange returns, marked disabled, for types outside 1 to 7 when
 * variant is 1; create returns a new WindowSink.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.sinks.SinkFactory.WindowSink;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class DefaultSource extends SlotDescriptor {
    final EffectCatalog owner;

    DefaultSource(EffectCatalog owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new WindowSink(navigator);
    }
}
