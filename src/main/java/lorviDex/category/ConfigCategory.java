package lorviDex.category;

import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.ChannelStrip;
import lorviDex.panel.ModuleBase;

/**
 * Span 9, level 8. The predicate passes only unlinked channels.
 */
final class ConfigCategory extends Category {

    ConfigCategory(String title, FeatureTest predicate) {
        super(9, 8, title, predicate);
    }

    @Override
    public final ModuleBase createView(ActivityNavigator navigator) {
        return new ChannelStrip(navigator, this);
    }
}
