/*
 * Maps pan between raw counts, control positions and displayed values from -100 to 100, with
 * position 0.5 showing as 0. Raw values turn into a position just by dividing by 90, without
 * passing through toNormalized, so raw 45 gives position 0.5. toRaw multiplies by 90 and rounds,
 * and the display uses no decimals and a sign.
 */
package lorviDex.dynamics9;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

final class PanParam extends BaseConverter {

    public PanParam() {
        super(0.01f);
    }

    @Override
    public final float toPosition(float normalized) {
        float temp =normalized / (float) 90;
        return temp;
    }

    @Override
    public final float toRaw(float position) {
        float temp = position * 90;
        return Math.round(temp);
    }

    @Override
    public final float toNormalized(float value) {
        return (value + 100F) / 200F;
    }

    @Override
    public final float toValue(float position) {
        return position * 200F - 100F;
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }

    @Override
    public final String formatNumber(float position) {
        float value = toValue(position);
        return Formats.formatDecimal(value, 0, true);
    }

    @Override
    public final String getLabel() {
        return "Pan";
    }
}
