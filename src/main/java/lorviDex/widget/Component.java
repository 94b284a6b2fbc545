/*
 * Base of the widget tree: it keeps its laid-out bounds (x, y, width, height) apart from the asked
 * size in position, turns touch input into a press, drag and release sequence, and leaves drawing
 * and hit testing to subclasses. Bounds arrive through onBounds, which then calls showOff so a
 * subclass can lay itself out. A press that hit accepts records the pointer and starts a drag;
 * only events from that pointer then reach moveTo and endDrag until the release. The static theme
 * and region are shared by every instance.
 */
package lorviDex.widget;

import lorviDex.annotations3.TargetMarker;
import lorviDex.geom.Extent;
import lorviDex.geom.Rectangle;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.input.InputListener;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class Component
        implements InputListener, ScrollableView {

    public static Theme theme;
    public static TextureRegion region;
    private static final float[] vertices = new float[20];
    public float x;
    public float y;
    public float width;
    public float height;
    protected final Extent position =
            new Extent(Layout.defaultX, Layout.defaultY);
    public final ActivityNavigator navigator;
    /**
     * Pointer that owns the current drag; set to -1 on release and only meaningful while dragging
     * is true.
     */
    protected int pointer;
    public boolean visible = true;
    public boolean enabled = true;
    protected boolean dragging = false;
    protected final SizeRule sizeRule = new SizeRule();

    public Component(ActivityNavigator activityNavigator) {
        navigator = activityNavigator;
        // Every new component overwrites the shared static region with the host's fill texture,
        // which drawBorder draws with.
        region = activityNavigator.host.
                getAssets().fill;
    }

    public void setVisible(boolean b) {
        visible = b;
    }

    public void setEnabled(boolean b) {
        enabled = b;
    }

    public abstract void draw(GroupedSpriteBatch batch, float zoom);

    public void update() {
    }

    public boolean acceptsChildren() {
        return false;
    }

    @Override
    public Rectangle getBounds() {
        // A new Rectangle on each call, built from the laid-out bounds rather than the asked size.
        return new Rectangle(x, y, width, height);
    }

    @Override
    public void setSize(float width, float height) {
        // Only the asked size changes; the laid-out width and height stay until the next onBounds.
        position.width = width;
        position.height = height;
    }

    @Override
    @TargetMarker
    public void setWidth(float value) {
        position.width = value;
    }

    @Override
    @TargetMarker
    public void setHeight(float value) {
        position.height = value;
    }

    @Override
    public Extent getPreferredSize() {
        return position;
    }

    public final boolean containsPoint(float x, float y) {
        // Edges are inclusive: with x=10 and width=20, both 10 and 30 count as inside.
        return (x >= this.x)
                && (y >= this.y)
                && (x <= this.x + this.width)
                && (y <= this.y + this.height);
    }

    @Override
    public void onBounds(float boundX, float boundY, float boundWidth, float boundHeight) {
        x = boundX;
        y = boundY;
        width = boundWidth;
        height = boundHeight;
        // Runs after the fields are set so the subclass lays out against the new bounds.
        showOff();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointerId, int button) {
        return pressAt(screenX, screenY, pointerId, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointerId, int button) {
        return releaseAt(screenX, screenY, pointerId);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointerId) {
        return dragTo(screenX, screenY, pointerId);
    }

    @Override
    public boolean onHover(int mouseX, int mouseY) {
        return false;
    }

    public final boolean containsRelative(float dx, float dy) {
        return containsPoint(x + dx, y + dy);
    }

    public boolean pressAt(int screenX, int screenY, int pointerParam, int buttonParam) {
        float localX = screenX;
        float localY = screenY;
        // Screen coordinates are compared with x and y directly, with no transform; hidden or
        // disabled components reject the press.
        if (!containsPoint(localX, localY) || !visible) return false;
        if (!enabled) return false;

        // hit gets coordinates relative to the component's corner: a press at (15,40) on a
        // component at (10,30) passes (5,10).
        float relX = localX - x;
        float relY = localY - y;
        if (hit(relX, relY, buttonParam)) {
            pointer = pointerParam;
            dragging = true;
            return true;
        }
        return false;
    }

    public abstract boolean hit(float localX, float localY, int button);

    public boolean dragTo(int screenX, int screenY, int pointerParam) {
        // Only the pointer recorded at press moves the drag; other pointers return false so they
        // reach other listeners.
        if (dragging && pointerParam == pointer) {
            float localX = screenX - x;
            float localY = screenY - y;
            moveTo(localX, localY);
            return true;
        }
        return false;
    }

    public abstract void moveTo(float localX, float localY);

    public boolean releaseAt(int screenX, int screenY, int pointerParam) {
        if (dragging && pointerParam == pointer) {
            float localX = screenX - x;
            float localY = screenY - y;
            endDrag(localX, localY);
            // endDrag runs before the drag state is cleared, while pointer still holds the
            // dragging finger.
            dragging = false;
            pointer = -1;
            return true;
        }
        return false;
    }

    public abstract void endDrag(float localX, float localY);

    protected abstract void showOff();

    public void setFocused(boolean b) {
    }

    public void reset() {
    }

    protected static void drawBorder(GroupedSpriteBatch batch,
                                     float x,
                                     float y,
                                     float width,
                                     float height,
                                     float thickness) {
        // Draws one strip of the shared region along each edge, overlapping at the corners; for
        // x=0, y=0, width 10, height 5, thickness 1, the far strips start at y=4 and x=9.
        batch.drawRegion(region, x, y, width, thickness);
        batch.drawRegion(region, x, y, thickness, height);
        batch.drawRegion(region, x, y + height - thickness, width, thickness);
        batch.drawRegion(region, x + width - thickness, y, thickness, height);
    }

    /**
     * Padding and border width set by some widgets; the asked size itself is {@link #position}.
     */
    public static final class SizeRule {
        public float padding;
        public float border;
    }
}
