/*
 * Invisible spacer that only takes up space in a layout. It draws nothing, takes no hits and
 * ignores drags. The size is set once by the constructor chosen: a gap-sized square, a target's
 * preferred size, or a given square side.
 */
package lorviDex.widgets;

import lorviDex.annotations3.TypeMarker;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.widget.Component;
import lorviDex.mq.ScrollableView;

@TypeMarker
public class SizedWidget extends Component {
    public SizedWidget(ActivityNavigator navigator) {
        super(navigator);
        this.position.width = Layout.gap;
        this.position.height = Layout.gap;
    }

    public SizedWidget(ActivityNavigator navigator, ScrollableView target) {
        super(navigator);
        this.position.width = target.getPreferredSize().width;
        // The preferred size is read once here and does not follow later changes to the target.
        this.position.height = target.getPreferredSize().height;
    }

    /**
     * For example, size 12 gives a 12 by 12 spacer.
     */
    public SizedWidget(ActivityNavigator navigator, float size) {
        super(navigator);
        this.position.width = size;
        this.position.height = size;
    }

    @Override
    public final void showOff() {
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float alpha) {
    }

    @Override
    public final boolean hit(float screenX, float screenY, int activatingPointer) {
        return false;
    }

    @Override
    public final void moveTo(float x, float y) {
    }

    @Override
    public final void endDrag(float x, float y) {
    }

    @Override
    public final void dispose() {
    }
}
