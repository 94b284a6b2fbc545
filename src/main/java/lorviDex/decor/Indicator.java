package lorviDex.decor;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Component;

/**
 * A small state mark drawn centred in its bounds: state 0 draws nothing, any other state a
 * filled square in the theme's accent colour.
 */
public final class Indicator extends Component {
    private int state;

    public Indicator(ActivityNavigator navigator) {
        super(navigator);
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float alpha) {
        if (!visible || state == 0) {
            return;
        }
        float size = Math.min(width, height);
        batch.setPackedColor(theme.accentColor);
        batch.drawRegion(region, x + (width - size) * 0.5f, y + (height - size) * 0.5f, size, size);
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
