/*
 * Wraps a Component as a scene2d Actor, forwarding the actor's position and size as the
 * component's bounds and delegating drawing to it.
 */
package lorviDex.widget;

import lorviDex.batch.GroupedSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ShapeAdapter
        extends Actor {

    public final Component component;

    public ShapeAdapter(Component widget) {
        this.component = widget;
    }

    @Override
    public final void sizeChanged() {
        // A resize to a zero or negative width or height is not forwarded.
        if (getWidth() > 0 && getHeight() > 0) {
            positionChanged();
        }
    }

    @Override
    public final void positionChanged() {
        component.onBounds(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public final void draw(Batch batch, float zoom) {
        // The stage batch must be a GroupedSpriteBatch, or this cast throws ClassCastException.
        component.draw((GroupedSpriteBatch) batch, zoom);
    }
}
