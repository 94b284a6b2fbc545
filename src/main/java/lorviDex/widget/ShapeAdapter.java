package lorviDex.widget;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.scene.SceneElement;

/**
 * Lets a widget Component sit in the scene graph by forwarding size and draw calls to it.
 */
public final class ShapeAdapter
        extends SceneElement {

    public final Component component;

    public ShapeAdapter(Component widget) {
        this.component = widget;
    }

    @Override
    public final void checkSize() {
        // A zero or negative width or height skips the bounds push, so the component never lays
        // out into an empty area.
        if (width > 0 && height > 0) {
            applySize();
        }
    }

    @Override
    public final void applySize() {
        component.onBounds(x, y, width, height);
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.a batch, float zoom) {
        // The cast assumes every batch handed in here is a GroupedSpriteBatch; any other batch
        // type throws ClassCastException.
        component.draw((GroupedSpriteBatch) batch, zoom);
    }
}
