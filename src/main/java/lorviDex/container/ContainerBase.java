package lorviDex.container;

import lorviDex.geom.Extent;
import lorviDex.editor.ActivityNavigator;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.widget.Component;

/**
 * Wraps one child and forwards sizing, visibility, drawing and input to it, so the panel behaves
 * as the child.
 */
public class ContainerBase<T extends Component> extends Component {
    public T child;

    public ContainerBase(ActivityNavigator navigator, T child) {
        super(navigator);
        this.child = child;
    }

    /**
     * Only the child is sized; this panel keeps no size of its own.
     */
    @Override
    public final void setSize(float width, float height) {
        child.setSize(width, height);
    }

    @Override
    public final void showOff() {
    }

    @Override
    public final void setWidth(float width) {
        child.setWidth(width);
    }

    @Override
    public final void setHeight(float height) {
        child.setHeight(height);
    }

    /**
     * The flag is also stored here, because code that reads this panel's visibility does not ask
     * the child.
     */
    @Override
    public final void setVisible(boolean visible) {
        child.setVisible(visible);
        this.visible = visible;
    }

    /**
     * Disposing the panel always disposes the child, so the child must not be shared with another
     * owner.
     */
    @Override
    public void dispose() {
        child.dispose();
    }

    @Override
    public final Extent getPreferredSize() {
        return child.getPreferredSize();
    }

    @Override
    public final void reset() {
        child.reset();
    }

    @Override
    public void moveTo(float x, float y) {

    }

    @Override
    public void endDrag(float x, float y) {

    }

    @Override
    public void onBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        child.onBounds(x, y, width, height);
    }

    /**
     * The panel itself never takes hits; input reaches the child through the touch methods below.
     */
    @Override
    public boolean hit(float localX, float localY, int button) {
        return false;
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float alpha) {
        child.draw(batch, alpha);
    }

    @Override
    public final boolean onHover(int screenX, int screenY) {
        return child.onHover(screenX, screenY);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return child.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return child.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return child.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public final boolean acceptsChildren() {
        return child.acceptsChildren();
    }

    @Override
    public final void setFocused(boolean focused) {
        child.setFocused(focused);
    }
}
