/*
 * Settings screen for label items that replaces the base row list with its own label field, the
 * margin selector and an orientation panel. Its labelField and labelTitle are separate from the
 * private ones in BaseSettings, yet both label fields bind to the "label" key of the same
 * snapshot. The base visibility selectors are still bound by super.bind but are never placed,
 * because createRows omits them.
 */
package lorviDex.settings6;

import lorviDex.settings.Settings;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.label.Label;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.panel2.Panel;
import lorviDex.prefs.IntegerPreference;
import lorviDex.prefs.StringPreference;
import lorviDex.mq.ScrollableView;
import lorviDex.selectors.SignalListBase;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.util3.KeyedValue;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.ScrollPositionListener;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.List;

public final class LabelSettings extends BaseSettings {

    private final TextInputControl labelField = new TextInputControl(navigator, "Label");
    private final Label labelTitle = new Label(navigator, "Label");

    private final OrientationPanel orientationPanel = new OrientationPanel(navigator);

    public LabelSettings(ActivityNavigator context) {
        super(context);
        addChild(orientationPanel);
        addChild(labelField);
        addChild(labelTitle);

        labelField.multiline = true;
        labelField.setHeight(labelField.getLabel().baseline * 2.5f);
    }

    @Override
    public void bind(Widget<?> item, ClickListener callback, IndexChangeListener index, ScrollPositionListener listener) {
        super.bind(item, callback, index, listener);
        // Runs after super.bind because currentAction only exists once ActionPanel.bind has taken
        // the snapshot.
        orientationPanel.configure(currentAction);
        labelField.bindTextSource(new StringPreference("label", currentAction));
    }

    @Override
    protected List<ScrollableView> createRows() {
        // Starts from a new list instead of super.createRows, so only these three rows are shown,
        // filling one line in showOff.
        List<ScrollableView> result = new ArrayList<>();
        result.add(row(labelTitle, labelField));
        result.add(row(marginTitle, marginSelector));
        result.add(orientationPanel);
        return result;
    }

    /**
     * Reusable row that binds an orientation choice into any snapshot and lays out its title,
     * spacer and selector through ScaffoldLayout.
     */
    public final static class OrientationPanel extends SimpleContainer {

        private final Label orientationTitle = new Label(navigator, "Orientation");
        private final SignalListBase orientationSelector = new SignalListBase(navigator);
        private final Panel spacer = new Panel(navigator);

        public OrientationPanel(ActivityNavigator context) {
            super(context);
            addChild(spacer);
            addChild(orientationTitle);
            addChild(orientationSelector);
        }

        public void configure(Settings source) {
            // Stores 0 for automatic, 1 for horizontal and 2 for vertical under "orient".
            orientationSelector.bindOptions(new IntegerPreference("orient", source),
                    new KeyedValue[]{KeyedValue.of("Auto", 0),
                    KeyedValue.of("Horizontal", 1),
                    KeyedValue.of("Vertical", 2)});
        }

        @Override public ScrollableView createTarget() {
            return new ScaffoldLayout(orientationTitle, spacer, orientationSelector).asLayout();
        }
    }
}
