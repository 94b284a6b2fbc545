/*
 * Adds a theme style selector to the common settings screen. Its options are built from the style
 * map passed to the constructor, and the choice is stored under "style" in the item's snapshot.
 */
package lorviDex.settings6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.label.Label;
import lorviDex.palette2.NamedStylePair;
import lorviDex.prefs.IntegerPreference;
import lorviDex.mq.ScrollableView;
import lorviDex.selectors.SignalListBase;
import lorviDex.util3.KeyedValue;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.ScrollPositionListener;

import java.util.List;
import java.util.Map;

public final class ThemeSettings extends BaseSettings {

    private final SignalListBase styleSelector = new SignalListBase(navigator);
    private final Label themeSelector = new Label(navigator, "Theme");
    private final Map<Integer, NamedStylePair<Float>> styleOptions;

    public ThemeSettings(ActivityNavigator context, Map<Integer, NamedStylePair<Float>> styleOptions) {
        super(context);
        this.styleOptions = styleOptions;
        addChild(styleSelector);
        addChild(themeSelector);
    }

    @Override
    public void bind(Widget<?> item, ClickListener callback, IndexChangeListener index, ScrollPositionListener listener) {
        super.bind(item, callback, index, listener);

        // Creates one option per map entry, labelled with the style's name and valued by its
        // integer key. The list follows the map's iteration order and is empty for an empty map.
        KeyedValue<String>[] states = new KeyedValue[styleOptions.size()];
        int i = 0;
        for (Map.Entry<Integer, NamedStylePair<Float>> entry : styleOptions.entrySet()) {
            states[i++] = KeyedValue.of(entry.getValue().name, entry.getKey());
        }

        styleSelector.bindOptions(new IntegerPreference("style", currentAction), states);
    }

    @Override
    protected List<ScrollableView> createRows() {
        // Appended after the three base rows, making one full line of four.
        List<ScrollableView> result = super.createRows();
        result.add(row(themeSelector, styleSelector));
        return result;
    }
}
