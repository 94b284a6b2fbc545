package lorviDex.category;

import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.GateModule;
import lorviDex.panel.ModuleBase;

/**
 * Span 10, level 8. It shows channels that have a gate.
 */
final class GateCategory extends Category {

    GateCategory(String title, FeatureTest predicate) {
        super(10, 8, title, predicate);
    }

    @Override
    public final ModuleBase createView(ActivityNavigator navigator) {
        return new GateModule<>(navigator, this);
    }
}
