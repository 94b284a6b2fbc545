package lorviDex.wrapper;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

/**
 * Container whose children are placed by the layout set in {@link #child}.
 */
public class DelegatingWidget
        extends SimpleContainer {
    public ScrollableView child;

    public DelegatingWidget(ActivityNavigator navigator) {
        super(navigator);
    }

    @Override
    protected ScrollableView getTarget() {
        if (child == null) {
            child = createTarget();
        }
        target = child;
        return target;
    }
}
