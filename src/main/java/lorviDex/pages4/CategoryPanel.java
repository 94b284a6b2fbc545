/*
 * Tabbed category page: a label and a list of tabs sit above a scrolling flow area. Every child
 * added from outside goes into that flow area, not into this container. When the tab list has
 * items, showOff stacks the label and tabs in a top row over the flow area; otherwise the flow
 * area fills the whole bounds.
 */
package lorviDex.pages4;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widgets.ItemSpec;
import lorviDex.widgets.ItemList;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

public abstract class CategoryPanel extends SimpleContainer {
    protected final FlowPanel flowPanel;
    protected final Label categoryLabel;
    protected final ItemList tabBar;

    public CategoryPanel(ActivityNavigator navigator, ItemSpec[] nodes) {
        super(navigator);
        flowPanel = new FlowPanel(navigator);
        categoryLabel = new Label(navigator, "Category");
        tabBar = new ItemList(navigator, nodes);
        // The three internal children go through super.addChild, because the overridden addChild
        // below would put them into the flow panel instead.
        super.addChild(tabBar);
        super.addChild(flowPanel);
        super.addChild(categoryLabel);
    }

    @Override
    public final void addChild(Component component) {
        flowPanel.addChild(component);
    }

    @Override
    public final void showOff() {
        // With no tab items the header row is left out, so the target view gets the full height.
        if (tabBar.hasItems()) {
            ConstraintLayout layout = new ConstraintLayout(Layout.gap);
            LinearLayout inner = new LinearLayout2(0, Layout.gap);
            inner.addChild(categoryLabel);
            inner.addChild(tabBar);
            layout.setTop(inner.asLayout());
            // Both branches place whatever createTarget returns, so a subclass that overrides it
            // changes what fills the centre.
            layout.center = createTarget();
            layout.asLayout().onBounds(x, y, width, height);
        } else {
            createTarget().onBounds(x, y, width, height);
        }
    }

    @Override
    public ScrollableView createTarget() {
        return flowPanel;
    }
}
