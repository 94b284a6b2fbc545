package lorviDex.views;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.shape.MeshBuilder;
import lorviDex.widget.Component;

/**
 * Direction mark of a sorted column: a chevron pointing up in mode 0 and down in mode 1.
 */
public final class Toggle extends Component {
    private final MeshBuilder builder = new MeshBuilder(2);
    private int mode;

    public Toggle(ActivityNavigator navigator) {
        super(navigator);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float alpha) {
        if (!visible) {
            return;
        }
        float size = Math.min(width, height) * 0.5f;
        float cx = x + width * 0.5f;
        float cy = y + height * 0.5f;
        float tip = mode == 0 ? size * 0.5f : -size * 0.5f;
        builder.count = 0;
        builder.addSegment(cx - size, cy - tip, cx, cy + tip, Layout.lineWidth);
        builder.addSegment(cx, cy + tip, cx + size, cy - tip, Layout.lineWidth);
        batch.setPackedColor(theme.markColor);
        batch.draw(builder.toMesh(region), 0, 0);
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
