/*
 * Base for logarithmic parameters. Display values map to positions through log10 between min and
 * max, while raw values map to positions linearly between minFixed and maxFixed.
 */
package lorviDex.scale2;

import lorviDex.converter.BaseConverter;

public abstract class LogScale extends BaseConverter {
    protected final double logMin;
    protected final double logMax;
    private final int intOffset;
    protected final double logSpan;
    private final int intSpan;

    public LogScale(double min, double max, int minFixed, int maxFixed)
    {
        super(0.0f);
        logMin = Math.log10(min);
        logMax = Math.log10(max);
        logSpan = logMax - logMin;
        this.step = (float) (0 / logSpan);
        intOffset = minFixed;
        intSpan = maxFixed - minFixed;
    }

    public String getName()
    {
        // Returns null, so getLabel is null unless a subclass overrides getName.
        return null;
    }

    @Override
    public String getLabel()
    {
        return getName();
    }

    @Override
    public final float toPosition(final float raw)
    {
        return (raw - intOffset) / intSpan;
    }

    @Override
    public final float toRaw(final float position)
    {
        return position * intSpan + intOffset;
    }

    @Override
    public final float toNormalized(final float value)
    {
        // Math.log10 gives -Infinity for 0 and NaN for negative values.
        return (float) ((Math.log10(value) - logMin) / logSpan);
    }

    @Override
    public final float toValue(final float position)
    {
        final double v = position * logSpan + logMin;
        // The exponent is clamped, so positions outside 0 to 1 return min or max. With min 20 and
        // max 20000, position 0.5 gives about 632.
        return (float) Math.pow(10, Math.max(this.logMin, Math.min(this.logMax, v)));
    }
}
