package lorviDex.controls;

import lorviDex.action.Action;
import lorviDex.binding.Component;
import lorviDex.converter.BaseConverter;
import lorviDex.engine.ChannelEngine;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * Drives an action from one float parameter: the level is the parameter's position, and a change
 * of the parameter updates the action.
 */
public abstract class BaseSwitch extends ChannelEngine implements ChangeListener<Float> {
    protected final Action owner;
    protected Property<Float> parameter;

    public BaseSwitch(Action owner) {
        this.owner = owner;
    }

    public void bindParameter(Component source) {
        detach();
        parameter = source.getParameter();
        if (parameter != null) parameter.addListener(this);
    }

    @Override
    public void detach() {
        if (parameter != null) parameter.removeListener(this);
        parameter = null;
    }

    @Override
    public void dataChanged(Float data, Object source, Object origin) {
        owner.update(true, true);
    }

    @Override
    public BaseConverter getConverter() {
        return parameter == null ? null : parameter.getConverter2();
    }

    public String getName() {
        BaseConverter converter = getConverter();
        return converter == null ? "" : converter.getLabel();
    }

    public String formatValue(String pattern) {
        BaseConverter converter = getConverter();
        String value = converter == null ? "" : converter.formatWithUnit(parameter.getValue());
        return pattern.replace("[value]", value);
    }

    @Override
    public float getLevel() {
        BaseConverter converter = getConverter();
        return converter == null ? 0f : converter.toPosition(parameter.getValue());
    }

    @Override
    public void setLevel(float level) {
        BaseConverter converter = getConverter();
        if (converter == null) return;
        parameter.setValue(converter.toValue(BaseConverter.clamp01(level)), this);
    }

    @Override
    public boolean isActive() {
        return getLevel() > 0f;
    }

    @Override
    public boolean handleToggle(boolean on) {
        return false;
    }

    @Override
    public void pulse() {
    }
}
