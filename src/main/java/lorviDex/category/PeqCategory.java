package lorviDex.category;

import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.ModuleBase;
import lorviDex.panel.PeqPanel;

/**
 * Span 11, level 8. It shows channels that have a PEQ.
 */
final class PeqCategory extends Category {

    PeqCategory(String title, FeatureTest predicate) {
        super(11, 8, title, predicate);
    }

    @Override
    public final ModuleBase createView(ActivityNavigator navigator) {
        return new PeqPanel<>(navigator, this);
    }
}
