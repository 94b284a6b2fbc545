package lorviDex.category;

import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.ArrayPanel;
import lorviDex.panel.ModuleBase;

/**
 * Span 13, level 8. It shows channels that have sends.
 */
final class SendsCategory extends Category {

    SendsCategory(String title, FeatureTest predicate) {
        super(13, 8, title, predicate);
    }

    @Override
    public final ModuleBase createView(ActivityNavigator navigator) {
        return new ArrayPanel(navigator, this);
    }
}
