/*
 * Slot descriptor that createItems returns, enabled, for item type 1 with any variant other than 1
 * or 2; each create call builds a new GainPanel with override mode switched on.
 */
package lorviDex.effects6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.control4.SlotDescriptor;
import lorviDex.channel15.GainPanel;
import lorviDex.widget.Component;

final class ActivatedSource extends SlotDescriptor {
    final EffectCatalog owner;

    ActivatedSource(EffectCatalog owner) {
        // Passes null as the name, unlike the named sources that pass their resource string.
        super(null);
        this.owner = owner;
    }

    @Override
    public final Component create(ActivityNavigator navigator) {
        GainPanel action = new GainPanel(navigator);
        action.enableOverrideMode();
        return action;
    }
}
