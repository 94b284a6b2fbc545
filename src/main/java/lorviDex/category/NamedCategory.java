package lorviDex.category;

import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.ModuleBase;
import lorviDex.panel.SourceModule;

/**
 * Span 12, level 8. It shows channels that have a compressor.
 */
final class NamedCategory extends Category {

    NamedCategory(String title, FeatureTest predicate) {
        super(12, 8, title, predicate);
    }

    @Override
    public final ModuleBase createView(ActivityNavigator navigator) {
        return new SourceModule<>(navigator, this);
    }
}
