package lorviDex.oo;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.shape.PathStroker;
import lorviDex.widget.Component;

/**
 * Filter shape glyph: index 0 draws a low cut (rising edge, then flat), index 1 a high cut (flat,
 * then falling edge).
 */
public final class IndexDisplay extends Component {
    private final int index;
    private PolygonRegion shape;

    public IndexDisplay(ActivityNavigator navigator, int index) {
        super(navigator);
        this.index = index;
    }

    @Override
    public final void showOff() {
        PathStroker stroker = new PathStroker(4, Layout.lineWidth);
        float top = y + height * 0.25f;
        float bottom = y + height;
        if (index == 0) {
            stroker.moveTo(x, bottom);
            stroker.lineTo(x + width * 0.4f, top);
            stroker.lineTo(x + width, top);
        } else {
            stroker.moveTo(x, top);
            stroker.lineTo(x + width * 0.6f, top);
            stroker.lineTo(x + width, bottom);
        }
        shape = stroker.toMesh(region);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float alpha) {
        if (shape == null) return;
        batch.setPackedColor(theme.accentColor);
        batch.draw(shape, 0, 0);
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
