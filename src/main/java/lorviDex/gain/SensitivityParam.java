/*
 * Converts sensitivity with the linear map value = 7.5 × position + 0.5, which toRaw and toValue
 * apply and toPosition and toNormalized invert. For example, 0.2 maps to 2.0 and 2.0 maps back to
 * 0.2. Labels and formatted text come without a unit.
 */
package lorviDex.gain;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class SensitivityParam extends BaseConverter {
    public SensitivityParam() {
        super(0.01f);
    }
    
    @Override
    public final float toPosition(float position) {
        return (position - 0.5f) / 7.5f;
    }
    
    @Override
    public final float toNormalized(float normalized) {
        return (normalized - 0.5f) / 7.5f;
    }
    
    @Override
    public final float toRaw(float raw) {
        return 7.5f * raw + 0.5f;
    }
    
    @Override
    public final float toValue(float value) {
        return 7.5f * value + 0.5f;
    }
    
    @Override
    public final String getLabel() {
        return "Sensitivity";
    }
    
    @Override
    public final String formatWithUnit(float value) {
        return formatNumber(value);
    }
    
    @Override
    public final String formatNumber(float value) {
        // Applies the forward map before formatting, so the argument is a position, e.g. 0.2 shows
        // as 2.0 with one decimal.
        return Formats.formatDecimal(7.5f * value + 0.5f, 1, false);
    }
}
