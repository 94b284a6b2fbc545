package lorviDex.widget;

import lorviDex.editor.ActivityNavigator;

/**
 * Component holding child components, shown by the screen as its top view.
 */
public abstract class Container
        extends SimpleContainer {

    public Container(ActivityNavigator activityNavigator) {
        super(activityNavigator);
    }
}
