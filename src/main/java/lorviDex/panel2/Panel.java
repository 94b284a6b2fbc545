package lorviDex.panel2;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

/**
 * Decorative panel that draws a background and an inset border.
 */
public final class Panel
        extends Component {
    public float insetX;
    private float insetY;
    public float spacing;


    /**
     * Creates a Panel bound to the given activity context.
     *
     * @param om activity context
     */
    public Panel(ActivityNavigator om) {
        super(om);
        // These fields hold colours, not distances: insetX is the fill and insetY the border.
        this.insetX = theme.lineColor;
        this.insetY = theme.noteColor;
        this.spacing = Layout.unit;
    }


    @Override
    public final void dispose() {
    }


    @Override
    public final boolean hit(float x, float y, int pointer) {
        return false;
    }


    @Override
    public final void moveTo(float x, float y) {
    }


    @Override
    public final void endDrag(float x, float y) {
    }


    /**
     * Set the panel inset colors (inner fill and border).
     *
     * @param insetX color for the inner area
     * @param insetY color for the border inset
     */
    public final void setInsets(float insetX, float insetY) {
        this.insetX = insetX;
        this.insetY = insetY;
    }

    @Override
    public final void draw(GroupedSpriteBatch renderer, float parentAlpha) {
        if (!this.visible) {

            return;
        }

        renderer.setPackedColor(this.insetX);
        // Fill is drawn first so the border drawn after it stays on top.
        renderer.drawRegion(region, this.x, this.y, this.width, this.height);

        renderer.setPackedColor(this.insetY);
        // Spacing is the border thickness and defaults to one layout unit.
        drawBorder(renderer, this.x, this.y, this.width, this.height, this.spacing);
    }


    @Override
    public final void showOff() {

    }
}
