/*
 * Named descriptor returned by createSpan for span type 3; each create call builds a fresh
 * CompressorView, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.CompressorView;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Bdx560Source extends SlotDescriptor {
    final EffectCatalog owner;

    Bdx560Source(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new CompressorView(navigator);
    }
}
