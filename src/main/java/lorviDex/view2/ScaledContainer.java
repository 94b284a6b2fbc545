package lorviDex.view2;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.batch.RenderSlot;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Component;

import com.badlogic.gdx.math.Matrix4;

/**
 * A container that scales its child to fit within a design-time dimension.
 *
 * <p>
 * A {@code ScaledContainer} designs its child as if it were
 * {@code designWidth x designHeight} and then applies a uniform scale so the
 * child fits into the actual available bounds. The resulting scale is applied
 * via a batch transform during drawing. If {@link #bypassScaling} is set the
 * child is placed in the available bounds directly.
 * </p>
 *
 * @param <T> the child component type
 */
public class ScaledContainer<T extends Component>
        extends Component {
    /**
     * If true, the container places the child at the available bounds
     * instead of applying a scale-to-fit transform.
     */
    protected boolean bypassScaling;
    /**
     * Hosted child component.
     */
    protected T child = null;

    /**
     * Width of the design area used for scaling calculations.
     */
    private float designWidth;

    /**
     * Height of the design area used for scaling calculations.
     */
    private float designHeight;

    /**
     * Current scale factor applied to the child when drawing.
     */
    private float scale;


    /**
     * Creates a container bound to the given context.
     *
     * @param om activity context
     */
    public ScaledContainer(ActivityNavigator om) {
        super(om);
    }


    /**
     * Forwards disposal to the hosted child.
     */
    @Override
    public final void dispose() {
        this.child.dispose();
    }


    /**
     * Forwards reset to the hosted child.
     */
    @Override
    public final void reset() {
        this.child.reset();
    }


    /**
     * Sets the design-time dimensions used to compute the scale.
     *
     * @param w design width
     * @param h design height
     */
    public final void setDesignSize(float w, float h) {
        designWidth = w;
        this.designHeight = h;
    }


    /**
     * Called when the container is layed out. Computes the scale factor so the
     * child (treated as {@code designWidth x designHeight}) fits inside the
     * available bounds while preserving aspect ratio.
     */
    @Override
    public final void onBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        if (this.bypassScaling) {
            this.child.onBounds(x, y, width, height);

            return;
        }

        // Design ratio is width over height, for example 800 by 600 gives 1.333. A zero design
        // height yields infinity or NaN, so set the design size before layout.
        float destH, destW, designRatio = this.designWidth / this.designHeight;

        // Landscape bounds are limited by height and portrait bounds by width, keeping the design
        // aspect inside the available area.
        if (width / height > 1.0F) {
            destW = Math.min(width, height * designRatio);
            destH = destW / designRatio;
        } else {

            destH = Math.min(height, width / designRatio);
            destW = destH * designRatio;
        }

        // Taking the smaller of the two factors keeps the whole design area visible. For example,
        // 1600 by 900 bounds with an 800 by 600 design gives 1.5.
        this.scale = Math.min(destH / this.designHeight, destW / this.designWidth);

        // The child is laid out in design coordinates at the origin; the transform set in draw
        // moves and scales it to x and y.
        this.child.onBounds(0.0F, 0.0F, this.designWidth, this.designHeight);
    }


    @Override
    public void moveTo(float x, float y) {
    }


    @Override
    public void endDrag(float x, float y) {
    }


    @Override
    public final void draw(GroupedSpriteBatch renderer, float galpha) {
        if (this.bypassScaling) {
            child.draw(renderer, galpha);

            return;
        }

        // Pending sprites must be flushed before the transform changes, or they would be drawn
        // with the scaled matrix.
        renderer.finish();
        RenderSlot b = renderer.activeItem;
        this.transform.idt();
        // Entries 0 and 5 are the X and Y diagonal of the column-major matrix; Z stays unscaled.
        this.transform.val[0] = this.scale;
        this.transform.val[5] = this.scale;
        this.transform.val[10] = 1.0F;
        this.transform.setTranslation(this.x, this.y, 0.0F);
        b.batch.setTransform(this.transform);
        b.batch.flush();

        this.child.draw(renderer, galpha);

        // Ends the group opened for the scaled child so later components draw without this
        // transform.
        renderer.popGroup();
    }


    @Override
    public final void showOff() {
    }


    @Override
    public boolean hit(float x, float y, int pointer) {
        return false;
    }

    /**
     * Transform used to scale and place the child when drawing.
     */
    private final Matrix4 transform = new Matrix4();
}
