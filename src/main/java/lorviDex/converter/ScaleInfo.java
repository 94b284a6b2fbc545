/*
 * Abstract source of a value table, its labels and three Segment descriptions used by
 * ConverterSet's scales.
 */
package lorviDex.converter;

/**
 * Scaling information for converter configurations.
 */
public abstract class ScaleInfo {

    public abstract float[] getValues();

    public abstract String[] getLabels();

    public abstract PiecewiseConverter.Segment getPrimarySegments();

    public abstract PiecewiseConverter.Segment getSecondarySegments();

    public abstract PiecewiseConverter.Segment getTertiarySegments();
}
