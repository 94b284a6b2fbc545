/*
 * Named descriptor returned by createSpan for span type 4; each create call builds a fresh
 * ChorusView, so no component is shared between calls.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.ChorusView;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class DrawD241Source extends SlotDescriptor {
    final EffectCatalog owner;

    DrawD241Source(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new ChorusView(navigator);
    }
}
