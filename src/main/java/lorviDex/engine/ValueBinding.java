package lorviDex.engine;

import lorviDex.action.Action;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * An engine bound to one property; a change of the property updates the owning action.
 */
public abstract class ValueBinding<T> extends ChannelEngine implements ChangeListener<T> {
    protected final Action owner;
    protected Property<T> property;

    public ValueBinding(Action owner) {
        this.owner = owner;
    }

    public final void bind(Property<T> property) {
        detach();
        this.property = property;
        if (property != null) property.addListener(this);
    }

    @Override
    public final void detach() {
        if (property != null) property.removeListener(this);
        property = null;
    }

    @Override
    public void dataChanged(T data, Object source, Object origin) {
        owner.update(true, true);
    }
}
