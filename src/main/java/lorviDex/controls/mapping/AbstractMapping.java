/*
 * Base for panels that edit one controller's mapping; each subclass reacts to a new target in
 * onTargetChanged.
 */
package lorviDex.controls.mapping;

import lorviDex.controller.Controller;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.SimpleContainer;

public abstract class AbstractMapping extends SimpleContainer {

    public AbstractMapping(final ActivityNavigator activityNavigator) {
        super(activityNavigator);
    }

    public abstract void onTargetChanged(final Controller controller);
}
