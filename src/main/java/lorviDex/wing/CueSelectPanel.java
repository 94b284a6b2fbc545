/*
 * Places two CheckBox controls, "PFL" then "AFL", next to each other in a SpreadLayout. Unlike the
 * effect panels it has no Caption and no padding. showOff still builds a new layout through
 * createTarget on each call and applies the panel's bounds to it.
 */
package lorviDex.wing;

import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

public final class CueSelectPanel extends SimpleContainer {
    public final CheckBox pflButton;
    public final CheckBox aflButton;

    public CueSelectPanel(ActivityNavigator nav) {
        super(nav);

        pflButton = new CheckBox(nav, "PFL");
        addChild(pflButton);
        aflButton = new CheckBox(nav, "AFL");
        addChild(aflButton);

    }

    @Override
    public final void showOff() {
        ScrollableView target = createTarget();
        target.onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        // Two equal slots with zero gap; each addChild call claims one slot, so the call order
        // decides left and right.
        SpreadLayout spreadLayout = new SpreadLayout(2, 0 * Layout.density);
        spreadLayout.addChild(pflButton);
        spreadLayout.addChild(aflButton);
        spreadLayout.asLayout();
        return spreadLayout;
    }
}
