/*
 * Shows values of a wrapped millisecond-based converter in meters. toRaw, toPosition and getLabel
 * pass straight through, and toNormalized and toValue convert through SoundUnits.
 */
package lorviDex.units;

import lorviDex.converter.BaseConverter;
import lorviDex.signal.SoundUnits;
import lorviDex.util3.Formats;

public final class MetersConverter extends BaseConverter
{
    private final BaseConverter conv;

    public MetersConverter(BaseConverter c)
    {
        // Copies the wrapped step so snapping matches the wrapped converter.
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
        // Meters are converted to milliseconds and then delegated to the
        // wrapped converter.
        return conv.toNormalized((float)SoundUnits.metersToMillis(v));
    }

    @Override
    public final float toValue(float p)
    {
        // Millisecond values of the wrapped converter are shown in meters.
        return (float)SoundUnits.millisToMeters(conv.toValue(p));
    }

    @Override
    public final String formatWithUnit(float v)
    {
        return formatNumber(v) + " m";
    }

    @Override
    public final String formatNumber(float v)
    {
        // Formats the meter value with two decimals; formatWithUnit appends " m".
        return Formats.formatDecimal(toValue(v), 2, false);
    }
}
