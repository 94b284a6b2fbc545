/*
 * Titled grid of numbered check boxes whose checked states are the bits of one integer property.
 * The constructor makes one box per index, labelled from 1. bindIndexSource ties box i to bit 1 <<
 * i and shows the grid. createTarget stacks the header over rows of square boxes, with the touch
 * helper overlaid on the padded grid.
 */
package lorviDex.channel13;

import lorviDex.binding2.BitFlagBinding;
import lorviDex.property.Property;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.mq.ScrollableView;
import lorviDex.label.Label;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

public final class ButtonGrid extends SimpleContainer {
    /**
     * Added as the first child, but laid out only as an overlay covering the whole button grid in
     * createTarget.
     */
    private final Panel touchHelper = new Panel(navigator);
    private final Label headerLabel;
    private final CheckBox[] buttons;

    public ButtonGrid(ActivityNavigator navigator, String title, int buttonCount) {
        super(navigator);
        headerLabel = new Label(navigator, title);
        buttons = new CheckBox[buttonCount];
        addChild(touchHelper);
        for (int i = 0; i < buttonCount; i++) {
            CheckBox button = new CheckBox(navigator, String.valueOf(i + 1));
            addChild(button);
            buttons[i] = button;
        }
        addChild(headerLabel);
    }

    public final void bindIndexSource(Property<Integer> source) {
        for (int i = 0; i < buttons.length; i++) {
            // Box i owns mask 1 << i, so the box labelled "4" (i = 3) is checked when bit 8 of the
            // source value is set.
            buttons[i].bindState(new BitFlagBinding(source, 1 << i));
        }
        // The grid becomes visible only once a source is bound.
        setVisible(true);
    }

    @Override
    public final ScrollableView createTarget() {
        float borderInset = Layout.unit * 0.4F;

        LinearLayout container = new LinearLayout2(0, Layout.gap);
        container.crossAlign = 2;
        container.addChild(headerLabel);

        LinearLayout grid = new LinearLayout2(0, Layout.gap);
        // Up to 8 per row; for example 12 buttons give rows of 8 and 2 rows. A count that does not
        // divide by the row length leaves the last row shorter.
        int perRow = Math.min(buttons.length, 8);
        // With zero buttons perRow is 0, the float division gives NaN, and (int) Math.ceil(NaN) is
        // 0, so no rows are built.
        int rowCount = (int) Math.ceil((float) buttons.length / perRow);
        for (int row = 0; row < rowCount; row++) {
            LinearLayout rowLayout = new SpreadLayout(4, Layout.gap);
            // The second bound stops the last, shorter row at the final button.
            for (int col = 0; col < perRow && row * perRow + col < buttons.length; col++) {
                Component button = buttons[row * perRow + col];
                // Every button is resized to the same square, 0.4 of the layout unit, each time
                // the layout is built.
                button.setSize(borderInset, borderInset);
                rowLayout.addChild(button);
            }
            grid.addChild(rowLayout.asLayout());
        }

        container.addChild(new OverlayLayout(new PaddingLayout(grid.asLayout()).asLayout(), touchHelper));
        return container.asLayout();
    }
}
