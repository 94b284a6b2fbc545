/*
 * Q parameter that holds a QCurveParam and forwards toNormalized and toValue to it; raw and
 * displayed values are the same, and the text is one decimal with no unit.
 */
package lorviDex.dynamics6;

import lorviDex.converter.LogScale;
import lorviDex.scale.ScaledConverter;
import lorviDex.util3.Formats;

public final class QParam extends ScaledConverter {
    private final LogScale curve = new QCurveParam(this);
    public QParam() {
        super(0);
        // The curve field initializer runs after super(0) returns and before this line, so curve
        // exists when its step is copied.
        step = curve.step;
    }

    @Override
    public final float toRaw(float value) {
        return toValue(value);
    }
    @Override
    public final float toPosition(float raw) {
        return toNormalized(raw);
    }

    // the mapping is delegated to the logarithmic curve
    @Override
    public final float toNormalized(float value) {
        return curve.toNormalized(value);
    }
    @Override
    public final float toValue(float position) {
        return curve.toValue(position);
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }

    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),1,false);
    }
    @Override
    public final String getLabel() {
        return "Q";
    }
}
