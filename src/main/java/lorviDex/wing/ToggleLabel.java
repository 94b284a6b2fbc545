/*
 * A single row made of a text label at a fixed 150 density-unit width, followed by an On checkbox,
 * arranged by a spread layout with no gap. showOff builds that layout on each call from the two
 * existing children and applies this widget's bounds.
 */
package lorviDex.wing;

import lorviDex.channel13.CheckBox;
import lorviDex.widget.SimpleContainer;
import lorviDex.mn.Layout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.mq.ScrollableView;

public final class ToggleLabel extends SimpleContainer {
    public final Label label;
    public final CheckBox onButton;

    public ToggleLabel(ActivityNavigator navigator, String text) {
        super(navigator);
        label = new Label(navigator, text);
        // At density 2 the label is 300 units wide. Every instance gets the same label width, so
        // the checkboxes of stacked rows start at the same offset.
        label.setWidth(Layout.density * 150.0f);
        label.setAlign(1);
        addChild(label);

        onButton = new CheckBox(navigator, "On");
        addChild(onButton);
    }

    @Override
    public final void showOff() {
        createTarget().onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        SpreadLayout spreadLayout = new SpreadLayout(2, Layout.density * 0.0f);
        spreadLayout.addChild(label);
        spreadLayout.addChild(onButton);
        spreadLayout.asLayout();
        return spreadLayout;
    }
}
