package lorviDex.shapes;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Component;

/**
 * A plain bar in one colour, drawn at the given opacity.
 */
public final class AccentBar extends Component {
    private final float color;
    public float opacity = 1f;

    public AccentBar(ActivityNavigator navigator, float packedColor) {
        super(navigator);
        color = packedColor;
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float alpha) {
        if (!visible) {
            return;
        }
        int bits = Float.floatToRawIntBits(color);
        int a = Math.round(((bits >>> 24) & 0xfe) * opacity * alpha);
        batch.setPackedColor(Float.intBitsToFloat((bits & 0x00ffffff) | ((a & 0xfe) << 24)));
        batch.drawRegion(region, x, y, width, height);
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
