package lorviDex.layout5;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.widget.SimpleContainer;

/**
 * List of rack slots that lays them out as a grid on wide bounds and as a stack on narrow ones.
 */
public abstract class LayoutPanel extends SimpleContainer {

    public LayoutPanel(ActivityNavigator navigator) {
        super(navigator);
    }

    public abstract void arrange(ClickListener listener);

    public abstract void layoutGrid();

    public abstract void layoutStack();

    @Override
    public void showOff() {
        if (width >= height) {
            layoutGrid();
        } else {
            layoutStack();
        }
    }
}
