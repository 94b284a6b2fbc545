/*
 * Enabled descriptor that createSpan returns for span types 0 and 1 with variant 0; each create
 * call builds a fresh LevelMeterPanel.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.control4.SlotDescriptor;
import lorviDex.channel15.LevelMeterPanel;
import lorviDex.widget.Component;

final class TransformSource extends SlotDescriptor {
    final EffectCatalog owner;

    TransformSource(EffectCatalog owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        return new LevelMeterPanel(navigator);
    }
}
