/*
 * Unnamed descriptor that createRange returns, marked disabled, for types outside 1 to 7 when
 * variant is 2; create returns a new PaddedSink.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.sinks.SinkFactory.PaddedSink;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class ExtraSource extends SlotDescriptor {
    final EffectCatalog owner;

    ExtraSource(EffectCatalog owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new PaddedSink(navigator);
    }
}
