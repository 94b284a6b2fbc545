/*
 * Adds the shared orientation panel from LabelSettings to the range settings screen, bound to the
 * same item snapshot.
 */
package lorviDex.settings6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.mq.ScrollableView;
import lorviDex.settings6.LabelSettings.OrientationPanel;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.ScrollPositionListener;

import java.util.List;

public final class OrientationSettings extends RangeSettings {
    private final OrientationPanel orientationPanel = new OrientationPanel(navigator);

    public OrientationSettings(ActivityNavigator context) {
        super(context);
        addChild(orientationPanel);
    }

    @Override
    public void bind(Widget<?> item, ClickListener callback, IndexChangeListener index, ScrollPositionListener listener) {
        super.bind(item, callback, index, listener);
        // Must follow super.bind, which creates the currentAction snapshot the panel binds to.
        orientationPanel.configure(currentAction);
    }

    @Override
    protected List<ScrollableView> createRows() {
        // Appends after the range editor, giving label, margin, visibility, range and orientation:
        // five rows, laid out as four plus one.
        List<ScrollableView> result = super.createRows();
        result.add(orientationPanel);
        return result;
    }
}
