/*
 * Extends the common settings screen with touch mode, theme style and a label-visibility check
 * box. bind first lets BaseSettings snapshot the item and wire the shared controls, then binds
 * these three controls to keys in the same snapshot. createRows appends two rows to the base rows,
 * and createExtraRows supplies the touch-mode row that makes the Behaviour section appear.
 */
package lorviDex.settings6;

import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.label.Label;
import lorviDex.palette2.NamedStylePair;
import lorviDex.prefs.BooleanPreference;
import lorviDex.prefs.IntegerPreference;
import lorviDex.mq.ScrollableView;
import lorviDex.selectors.SignalListBase;
import lorviDex.util3.KeyedValue;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.ScrollPositionListener;

import java.util.List;
import java.util.Map;

public final class BehaviourSettings extends BaseSettings {

    private final SignalListBase touchModeSelector = new SignalListBase(navigator);
    private final Label touchModeTitle = new Label(navigator, "Touch mode");

    private final SignalListBase styleSelector = new SignalListBase(navigator);
    private final Label themeTitle = new Label(navigator, "Theme");

    /**
     * This title is a separate instance from the private one in BaseSettings and is used for the
     * label-visibility row.
     */
    private final Label labelTitle = new Label(navigator, "Label");
    private final CheckBox showLabelCheckbox = new CheckBox(navigator, "Visible");

    private final Map<Integer, NamedStylePair<Float>> styleOptions;

    public BehaviourSettings(ActivityNavigator context, Map<Integer, NamedStylePair<Float>> styleOptions) {
        super(context);
        this.styleOptions = styleOptions;
        addChild(touchModeSelector);
        addChild(styleSelector);
        addChild(themeTitle);
        addChild(touchModeTitle);
        addChild(labelTitle);
        addChild(showLabelCheckbox);
    }

    @Override
    public void bind(Widget<?> item, ClickListener callback, IndexChangeListener index, ScrollPositionListener listener) {
        super.bind(item, callback, index, listener);
        // Options are listed in display order, not by value: "Touch" stores 4 while "Momentary"
        // stores 2.
        touchModeSelector.bindOptions(new IntegerPreference("behave", currentAction),
                new KeyedValue[]{KeyedValue.of("Single press", 0),
                KeyedValue.of("Long press", 1),
                KeyedValue.of("Touch", 4),
                KeyedValue.of("Momentary", 2),
                KeyedValue.of("None", 3)});

        // Builds one option per style entry, named by the style and valued by its map key, in the
        // map's iteration order. An empty map gives an empty selector.
        KeyedValue<String>[] states = new KeyedValue[styleOptions.size()];
        int i = 0;
        for (Map.Entry<Integer, NamedStylePair<Float>> entry : styleOptions.entrySet()) {
            states[i++] = KeyedValue.of(entry.getValue().name, entry.getKey());
        }
        styleSelector.bindOptions(new IntegerPreference("style", currentAction), states);

        showLabelCheckbox.bindState(new BooleanPreference("showLabel", currentAction));
    }

    @Override
    protected List<ScrollableView> createRows() {
        // Adds to the three base rows to make five, which showOff lays out as a line of four and a
        // line of one.
        List<ScrollableView> result = super.createRows();
        result.add(row(themeTitle, styleSelector));
        result.add(row(labelTitle, showLabelCheckbox));
        return result;
    }

    @Override
    protected List<ScrollableView> createExtraRows() {
        List<ScrollableView> result = super.createExtraRows();
        result.add(row(touchModeTitle, touchModeSelector));
        return result;
    }
}
