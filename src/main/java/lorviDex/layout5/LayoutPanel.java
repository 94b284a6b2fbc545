package lorviDex.layout5;

import java.util.List;

import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;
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

    /**
     * Column of the views from index from up to to, two side by side in each row.
     */
    protected final LinearLayout pairRows(List<? extends Component> views, int from, int to) {
        float gap = Layout.gap * 2.0F;
        LinearLayout column = new LinearLayout2(0, gap);
        for (int i = from; i < to; i += 2) {
            LinearLayout row = new SpreadLayout(2, gap);
            row.addChild(views.get(i));
            if (i + 1 < to) row.addChild(views.get(i + 1));
            column.addChild(row.asLayout());
        }
        return column;
    }
}
