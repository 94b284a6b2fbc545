/*
 * A SimpleContainer whose final draw calls batch.finish() before drawing its children and
 * batch.popGroup() after them, an order subclasses cannot override.
 */
package lorviDex.widget;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;

public class ClippedContainer
        extends SimpleContainer {

    public ClippedContainer(ActivityNavigator activityNavigator) {
        super(activityNavigator);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float zoom) {
        batch.finish();
        super.draw(batch, zoom);
        batch.popGroup();
    }
}
