/*
 * Adds a text alignment selector to the common settings screen. The selector is bound to the
 * "tpos" key of the item's snapshot after the base controls have been wired, and it gets its own
 * row after the base rows.
 */
package lorviDex.settings6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.label.Label;
import lorviDex.prefs.IntegerPreference;
import lorviDex.mq.ScrollableView;
import lorviDex.selectors.SignalListBase;
import lorviDex.util3.KeyedValue;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.ScrollPositionListener;

import java.util.List;

public final class TextPositionSettings extends BaseSettings {
    private final SignalListBase textPositionSelector = new SignalListBase(navigator);
    private final Label textPositionTitle = new Label(navigator, "Text position:");

    public TextPositionSettings(ActivityNavigator context) {
        super(context);
        addChild(textPositionSelector);
        addChild(textPositionTitle);
    }

    @Override
    public void bind(Widget<?> item, ClickListener callback, IndexChangeListener index, ScrollPositionListener listener) {
        super.bind(item, callback, index, listener);
        // Center is stored as 0 even though it is listed second; Left is 1 and Right is 2.
        textPositionSelector.bindOptions(new IntegerPreference("tpos", currentAction),
                new KeyedValue[]{KeyedValue.of("Left", 1),
                KeyedValue.of("Center", 0),
                KeyedValue.of("Right", 2)});
    }

    @Override
    protected List<ScrollableView> createRows() {
        // Makes four rows in total, which fill exactly one line of the settings grid.
        List<ScrollableView> result = super.createRows();
        result.add(row(textPositionTitle, textPositionSelector));
        return result;
    }
}
