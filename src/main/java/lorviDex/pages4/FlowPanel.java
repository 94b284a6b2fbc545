/*
 * Wrapping flow container whose children actually live inside an internal scroll pane. addChild
 * forwards into the pane, and showOff positions each child in the pane's list before sizing the
 * pane itself to this panel's bounds. Placement tracks the next x and y and the tallest height in
 * the current row, starting one gap in from the top-left corner.
 */
package lorviDex.pages4;

import lorviDex.editor.ActivityNavigator;
import lorviDex.geom.Extent;
import lorviDex.mn.Layout;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.ScrollPaneImpl;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;
import lorviDex.widgets.Panel;

import java.util.List;

public class FlowPanel extends SimpleContainer {
    private final ScrollPane content;

    public FlowPanel(ActivityNavigator navigator) {
        super(navigator);
        content = new ScrollPaneImpl(navigator);
        // super.addChild is required here, because this class's addChild forwards to the scroll
        // pane and would add the pane into itself.
        super.addChild(content);
    }

    @Override
    public final void addChild(Component component) {
        content.addChild(component);
    }

    // Places children left to right and wraps into new rows; panels always take a whole row.
    @Override
    public final void showOff() {
        float padding = Layout.gap;
        float startX = x + padding;
        float nextX = startX;
        float nextY = y + padding;

        // rightLimit is measured from startX, so a row may reach one gap past the right edge; for
        // example x 0, width 100 and gap 8 give a limit of 108.
        float rightLimit = width + startX;
        List<Component> children = content.children;
        int size = children.size();
        float rowHeight = 0.0F;
        int rowCount = 0;
        for (int i = 0; i < size; i++) {
            Component child = children.get(i);
            // Hidden children get no bounds but still count toward the row, so a Panel that
            // follows them closes the current row first.
            if (!child.visible) {
                ++rowCount;
            } else if (child instanceof Panel) {
                float height = child.getPreferredSize().height;
                // A pending row of ordinary children is closed before the panel is placed, moving
                // down past that row's tallest child.
                if (rowCount > 0) {
                    nextY += rowHeight + padding;
                    rowHeight = 0.0F;
                }

                // Panels span the full panel width starting at x, not at the padded startX.
                child.onBounds(x, nextY, width, height);
                nextY += height + padding;
                nextX = startX;
                rowCount = 0;
            } else {
                ++rowCount;
                Extent extentUnit = child.getPreferredSize();
                float width = extentUnit.width;
                // A preferred width of -1 means fill: the child gets the panel width less one gap.
                if (width == -1.0F) {
                    width = this.width - padding;
                }

                // Example with gap 8, x 0 and width 100: startX is 8 and the limit is 108. A first
                // child 60 wide ends at 76; a second child 40 wide would need 124, which is over
                // 108, so it wraps.
                float boundX = nextX + width + padding;
                // Wrapping moves down by rowHeight, the tallest child of the row just closed.
                if (boundX > rightLimit) {
                    nextY += rowHeight + padding;
                    nextX = startX;
                    boundX = startX + width + padding;
                    // rowCount becomes 1 because this child is the first in the new row.
                    rowCount = 1;
                    rowHeight = 0.0F;
                }

                child.onBounds(nextX, nextY, width, extentUnit.height);
                rowHeight = Math.max(extentUnit.height, rowHeight);
                nextX = boundX;
            }
        }

        // The pane gets the panel's bounds last, after all its children have been placed.
        content.onBounds(x, y, width, height);
    }
}
