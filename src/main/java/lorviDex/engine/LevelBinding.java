package lorviDex.engine;

import lorviDex.action.Action;
import lorviDex.converter.BaseConverter;

/**
 * Binds an action to a float property through the property's converter, so level 0..1 is the
 * control position.
 */
public class LevelBinding extends ValueBinding<Float> {
    public LevelBinding(Action owner) {
        super(owner);
    }

    @Override
    public final BaseConverter getConverter() {
        return property == null ? null : property.getConverter2();
    }

    @Override
    public final float getLevel() {
        BaseConverter converter = getConverter();
        if (converter == null) return 0f;
        return converter.toPosition(property.getValue());
    }

    @Override
    public final void setLevel(float level) {
        BaseConverter converter = getConverter();
        if (converter == null) return;
        property.setValue(converter.toValue(BaseConverter.clamp01(level)), this);
    }

    @Override
    public final boolean isActive() {
        return getLevel() > 0f;
    }

    @Override
    public final boolean handleToggle(boolean on) {
        return false;
    }

    @Override
    public final void pulse() {
    }
}
