package lorviDex.category;

import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.DiagramGroup;
import lorviDex.panel.ModuleBase;

/**
 * Span 14, level 8. The predicate passes only unlinked channels.
 */
final class MainCategory extends Category {

    MainCategory(String title, FeatureTest predicate) {
        super(14, 8, title, predicate);
    }

    @Override
    public final ModuleBase createView(ActivityNavigator navigator) {
        return new DiagramGroup(navigator, this);
    }
}
