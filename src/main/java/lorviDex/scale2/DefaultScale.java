package lorviDex.scale2;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

/**
 * Position passed through as the value, shown as 0 to 100 %.
 */
public class DefaultScale extends BaseConverter {
    public DefaultScale() {
        this(0.01f);
    }

    public DefaultScale(float step) {
        super(step);
    }

    public String getName() {
        return "";
    }

    @Override
    public String getLabel() {
        return getName();
    }

    @Override
    public float toNormalized(float value) {
        return value;
    }

    @Override
    public float toValue(float position) {
        return position;
    }

    @Override
    public String formatNumber(float position) {
        return Formats.formatDecimal(position * 100, 0, false);
    }

    @Override
    public String formatWithUnit(float position) {
        return formatNumber(position) + " %";
    }
}
