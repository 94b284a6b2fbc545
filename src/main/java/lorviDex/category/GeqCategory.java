package lorviDex.category;

import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.EqModule;
import lorviDex.panel.ModuleBase;

/**
 * Span 40, level 8. It shows channels that have a GEQ.
 */
final class GeqCategory extends Category {

    GeqCategory(String title, FeatureTest predicate) {
        super(40, 8, title, predicate);
    }

    @Override
    public final ModuleBase createView(ActivityNavigator navigator) {
        return new EqModule(navigator, this);
    }
}
