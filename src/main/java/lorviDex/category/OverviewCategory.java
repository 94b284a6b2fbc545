package lorviDex.category;

import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.ModuleBase;

final class OverviewCategory extends Category {

    OverviewCategory(String title) {
        super(title);
    }

    @Override
    public final ModuleBase createView(ActivityNavigator navigator) {
        // Returns null, so callers get no panel for the overview.
        return null;
    }
}
