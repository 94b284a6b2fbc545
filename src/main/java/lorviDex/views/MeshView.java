package lorviDex.views;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Component;

/**
 * Draws a prepared mesh in one colour at its bounds' origin.
 */
public final class MeshView extends Component {
    private final float color;
    public PolygonRegion sprite;

    public MeshView(ActivityNavigator navigator, float packedColor) {
        super(navigator);
        color = packedColor;
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float alpha) {
        if (!visible || sprite == null) {
            return;
        }
        batch.setPackedColor(color);
        batch.draw(sprite, 0, 0);
    }

    @Override
    protected void showOff() {
    }

    @Override
    public boolean hit(float localX, float localY, int button) {
        return false;
    }

    @Override
    public void moveTo(float localX, float localY) {
    }

    @Override
    public void endDrag(float localX, float localY) {
    }

    @Override
    public void dispose() {
    }
}
