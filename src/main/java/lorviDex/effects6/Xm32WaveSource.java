/*
 * Named descriptor returned by createSpan for span type 14 and by createItems for item type 6;
 * each create call returns a new GateEditor.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.GateEditor;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class Xm32WaveSource extends SlotDescriptor {
    final EffectCatalog owner;

    Xm32WaveSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new GateEditor(navigator);
    }
}
