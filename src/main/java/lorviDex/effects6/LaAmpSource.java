/*
 * Named descriptor returned by createSpan for span type 10 and by createItems for item type 10;
 * each create call returns a new WaveformPage.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.WaveformPage;
import lorviDex.control4.SlotDescriptor;
import lorviDex.widget.Component;

final class LaAmpSource extends SlotDescriptor {
    final EffectCatalog owner;

    LaAmpSource(EffectCatalog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new WaveformPage(navigator);
    }
}
