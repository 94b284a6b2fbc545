/*
 * Paints a polygon region assigned by the caller in one packed colour, with no layout, hit or drag
 * behaviour.
 */
package lorviDex.widgets;

import lorviDex.editor.ActivityNavigator;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.widget.Component;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public final class ColoredSprite extends Component {
    /**
     * Must be assigned before draw. It is drawn at 0,0, so the region's own coordinates decide
     * where it appears.
     */
    public PolygonRegion texture;

    private float color;

    public ColoredSprite(ActivityNavigator navigator, float color) {
        super(navigator);
        this.color = color;
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        // Unlike the overlay widgets, this draws without checking visible.
        batch.setPackedColor(color);
        batch.draw(texture, 0, 0);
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
