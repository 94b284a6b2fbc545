/*
 * Shows values of a wrapped millisecond-based converter in feet. toRaw, toPosition and getLabel go
 * straight through; only toNormalized and toValue change units.
 */
package lorviDex.units;

import lorviDex.converter.BaseConverter;
import lorviDex.signal.SoundUnits;
import lorviDex.util3.Formats;

public final class FeetConverter extends BaseConverter
{
    private final BaseConverter conv;

    public FeetConverter(BaseConverter c)
    {
        // Copies the wrapped step so snapping matches it.
        super(c.step);
        conv = c;
    }

    @Override
    public final float toRaw(float a)
    {
        return conv.toRaw(a);
    }

    @Override
    public final float toPosition(float fr)
    {
        return conv.toPosition(fr);
    }

    @Override
    public final String getLabel()
    {
        return conv.getLabel();
    }

    @Override
    public final float toNormalized(float v)
    {
        // Feet are converted into meters first, then into milliseconds
        // for the wrapped converter.
        return conv.toNormalized((float)SoundUnits.metersToMillis(v * 0.3048d));
    }

    @Override
    public final float toValue(float p)
    {
        // Meters to feet
        return (float)(SoundUnits.millisToMeters(conv.toValue(p)) * 3.28084);
    }

    @Override
    public final String formatWithUnit(float v)
    {
        return formatNumber(v) + " ft";
    }

    @Override
    public final String formatNumber(float v)
    {
        // Formats the feet value with two decimals.
        return Formats.formatDecimal(toValue(v), 2, false);
    }
}
