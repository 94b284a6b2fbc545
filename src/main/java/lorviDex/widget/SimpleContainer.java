/*
 * A ContainerBase that accepts any Component child and keeps the default null target.
 */
package lorviDex.widget;

import lorviDex.editor.ActivityNavigator;

public class SimpleContainer
        extends ContainerBase<Component> {

    public SimpleContainer(ActivityNavigator activityNavigator) {
        super(activityNavigator);
    }
}
