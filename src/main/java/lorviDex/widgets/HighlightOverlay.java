/*
 * Draws a tab-shaped mesh in the theme highlight colour. TabMeshBuilder builds the mesh from the
 * bounds and a colour index.
 */
package lorviDex.widgets;

import lorviDex.shape.TabMeshBuilder;
import lorviDex.editor.ActivityNavigator;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.widget.Component;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public final class HighlightOverlay extends Component {
    /**
     * The colour is read once at construction, so later theme changes do not reach this widget.
     */
    private final float highlightColor = Component.theme.highlightColor;
    private PolygonRegion texture;
    private int colorIndex = 0;

    public HighlightOverlay(ActivityNavigator navigator) {
        super(navigator);
        // Height starts at 1.5 times the width. For example, width 20 gives height 30.
        this.position.height = this.position.width * 1.5f;
    }

    public final void setColorIndex(int index) {
        colorIndex = index;
        // Rebuilds at once only when already laid out. Otherwise the next showOff picks up the new
        // index.
        if (width > 0) showOff();
    }

    @Override
    public final void showOff() {
        texture = TabMeshBuilder.buildTab(region, x, y, width, height, colorIndex);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float alpha) {
        if (!visible) return;
        batch.setPackedColor(highlightColor);
        batch.draw(texture, 0, 0);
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
