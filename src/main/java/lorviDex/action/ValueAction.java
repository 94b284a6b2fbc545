package lorviDex.action;

import lorviDex.context.Context2;
import lorviDex.converter.BaseConverter;
import lorviDex.engine.ValueBinding;

/**
 * An action whose level and state are those of the property its binding is bound to.
 */
public abstract class ValueAction<T> extends Action {
    protected ValueBinding<T> binding;

    public ValueAction(String name, Context2 context) {
        super(name, context);
    }

    @Override
    public void detach() {
        super.detach();
        if (binding != null) binding.detach();
    }

    @Override
    public BaseConverter getOutput() {
        return binding == null ? null : binding.getConverter();
    }

    @Override
    public boolean isActive() {
        return binding != null && binding.isActive();
    }

    @Override
    public float getLevel() {
        return binding == null ? 0f : binding.getLevel();
    }

    @Override
    public void setLevel(float value) {
        if (binding != null) binding.setLevel(value);
    }

    @Override
    public boolean handleToggle(boolean on) {
        return binding != null && binding.handleToggle(on);
    }

    @Override
    public void pulse() {
        if (binding != null) binding.pulse();
    }
}
