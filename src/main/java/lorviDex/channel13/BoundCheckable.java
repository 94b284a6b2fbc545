/*
 * Wraps a CheckableLabel child and keeps its checked look in step with a Boolean property. While
 * that property is true, it also registers itself on the navigator host's loop, so that boolean
 * values from there set the child directly. bindState subscribes and applies the current value,
 * dataChanged applies each later change, and dispose unsubscribes from both sources.
 */
package lorviDex.channel13;

import lorviDex.container.ContainerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mm.BooleanListener;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class BoundCheckable<T extends CheckableLabel>
        extends ContainerBase<T>
        implements ChangeListener, BooleanListener {
    private Property<Boolean> state;


    public BoundCheckable(ActivityNavigator om, T child) {
        super(om, child);
    }


    @Override
    public final void dataChanged(Object value, Object source, Object origin) {
        applyState((Boolean) value);
    }


    public final void bindState(Property<Boolean> p) {
        this.state = p;
        p.addListener(this);

        applyState(p.getValue());
    }


    /**
     * leaveGroup runs in both branches, so a repeated true value removes this listener before
     * adding it again, and a false value leaves it off the loop. A null value throws on unboxing.
     */
    private void applyState(Boolean value) {
        ((CheckableLabel) this.child).setChecked(value.booleanValue());

        if (value.booleanValue()) {
            leaveGroup();

            this.navigator.host.loop.addListener(this);

        } else {
            leaveGroup();
        }
    }


    @Override
    public final void dispose() {
        ((CheckableLabel) this.child).dispose();

        leaveGroup();

        if (this.state != null) {
            this.state.removeListener(this);
            this.state = null;
        }
    }


    private void leaveGroup() {
        this.navigator.host.loop.removeListener(this);
    }


    @Override
    public final void onValue(boolean value) {
        ((CheckableLabel) this.child).setChecked(value);
    }
}
