/*
 * Shows one of two child components, onChild when selected and offChild otherwise, plus an
 * optional overlay on top, and can flip the selection on a click. The selection is either local or
 * bound to a Boolean property. A click goes to clickListener with key if one is set; otherwise it
 * negates the property, or the local state when unbound. setActive keeps selected and activeChild
 * consistent, so setOnChild and setOffChild call it to refresh activeChild after a child is
 * swapped.
 */
package lorviDex.channel13;

import lorviDex.annotations3.MethodMarker;
import lorviDex.annotations3.TargetMarker;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.batch.RenderState;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.DecorationLayout;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.touch2.TapHandler;
import lorviDex.mn.ClickListener;
import lorviDex.widget.Component;

public class ChoiceGroup
        extends Component
        implements ChangeListener, ClickListener {
    public ClickListener clickListener;
    public int key;
    private final TapHandler gestures;
    private Component onChild;

    private Component offChild;


    public ChoiceGroup(ActivityNavigator om) {
        super(om);
        this.gestures = new TapHandler(this, this, null);
    }


    private DecorationLayout.Decoration overlayTransform;
    private Component overlayChild;
    private Property<Boolean> binding;
    private boolean selected;
    private Component activeChild;

    @MethodMarker
    public final void setOnChild(Component child) {
        this.onChild = child;

        setActive(this.selected);
    }


    @MethodMarker
    public final void setOffChild(Component child) {
        this.offChild = child;

        setActive(this.selected);
    }


    /**
     * showOff places the overlay with DecorationLayout using width and anchor; the other two
     * values of the decoration are fixed at 0 and 1.
     */
    @MethodMarker
    public final void setOverlay(Component child, @TargetMarker float width, @TargetMarker float anchor) {
        this.overlayChild = child;

        this.overlayTransform = new DecorationLayout.Decoration(child, width, 0.0F, anchor, 1.0F);
    }


    /**
     * Both state children get the full bounds, so switching between them needs no new layout.
     */
    @Override
    public void showOff() {
        if (this.onChild != null) {
            this.onChild.onBounds(this.x, this.y, this.width, this.height);
        }

        if (this.offChild != null) {
            this.offChild.onBounds(this.x, this.y, this.width, this.height);
        }

        if (this.overlayChild != null) {
            DecorationLayout.layoutDecoration(getBounds(), this.overlayTransform);
        }
    }


    /**
     * Subscribes and applies the property's current value at once, so activeChild reflects it
     * before the next draw.
     */
    public final void bindSelection(Property<Boolean> p) {
        this.binding = p;

        p.addListener(this);

        applySelection(p.getValue());
    }


    @Override
    public final void dispose() {
        if (this.binding != null) {
            this.binding.removeListener(this);
        }

        if (this.onChild != null) {
            this.onChild.dispose();
        }

        if (this.offChild != null) {
            this.offChild.dispose();
        }

        if (this.overlayChild != null) {
            this.overlayChild.dispose();
        }
    }


    @Override
    public final void moveTo(float x, float y) {
        this.gestures.drag(x, y);
    }


    @Override
    public final void endDrag(float x, float y) {
        this.gestures.release();
    }


    @Override
    public void dataChanged(Object value, Object source, Object origin) {
        applySelection((Boolean) value);
    }


    public final void setActive(boolean value) {
        this.selected = value;

        this.activeChild = (value ? this.onChild : this.offChild);
    }


    private void applySelection(Boolean value) {
        setActive(value.booleanValue());
    }


    /**
     * The overlay is drawn after the active child, so it appears on top. A null activeChild, when
     * that child is not set, just draws nothing beneath.
     */
    @Override
    public final void draw(GroupedSpriteBatch renderer, float parentAlpha) {
        if (!this.visible) {
            return;
        }
        boolean load = RenderState.enabled;

        if (this.activeChild != null) {

            this.activeChild.draw(renderer, parentAlpha);
        }

        if (this.overlayChild != null) {

            this.overlayChild.draw(renderer, parentAlpha);
        }
    }


    /**
     * Every hit is claimed and passed to gestures as a press; unlike CheckBox, the pointer index
     * is not passed.
     */
    @Override
    public final boolean hit(float x, float y, int pointer) {
        this.gestures.press();

        return true;
    }


    /**
     * A set clickListener takes precedence: it receives key and nothing toggles. When a binding
     * exists, the property is set to the negation of selected. setActive is not called on that
     * path, so selected changes only if dataChanged runs. When unbound, selected flips directly.
     */
    @Override
    public void onClick(int pointer) {
        ClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(this.key);

            return;
        }
        Property<Boolean> prop = this.binding;
        if (prop == null) {
            setActive(!this.selected);

            return;
        }

        prop.setValue(Boolean.valueOf(!this.selected), this);
    }
}
