/*
 * A thin bar that fills its bounds in the theme note colour. Its width is fixed at
 * Layout.lineWidth, and it takes no hits or drags.
 */
package lorviDex.widgets;

import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.widget.Component;

/**
 * A thin filled divider that stretches along its height
 */
public final class Divider extends Component {
    public Divider(ActivityNavigator navigator) {
        super(navigator);
        this.position.width = Layout.lineWidth;
        this.position.height = -1f;
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float alpha) {
        batch.setPackedColor(theme.noteColor);
        // Unlike the mesh-based widgets, this draws directly at the component's x and y with its
        // current width and height.
        batch.drawRegion(region, x, y, width, height);
    }

    @Override
    public final void showOff() {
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
