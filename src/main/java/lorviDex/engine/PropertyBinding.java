package lorviDex.engine;

import lorviDex.action.Action;

/**
 * Binds an action to an on/off property: level 1 is on, a toggle or pulse flips it.
 */
public class PropertyBinding<T> extends ValueBinding<T> {
    public PropertyBinding(Action owner) {
        super(owner);
    }

    @Override
    public final boolean isActive() {
        return property != null && Boolean.TRUE.equals(property.getValue());
    }

    @Override
    public final float getLevel() {
        return isActive() ? 1f : 0f;
    }

    @SuppressWarnings("unchecked")
    private void set(boolean on) {
        if (property != null) property.setValue((T) Boolean.valueOf(on), this);
    }

    @Override
    public final void setLevel(float level) {
        set(level >= 0.5f);
    }

    @Override
    public final boolean handleToggle(boolean on) {
        if (!on || property == null) return false;
        set(!isActive());
        return true;
    }

    @Override
    public final void pulse() {
        set(!isActive());
    }
}
