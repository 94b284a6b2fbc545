/*
 * Supplies a decibel scale built from three fixed segments (fine, mid and coarse), with null
 * labels and an empty value list. It also provides static helpers that convert between linear
 * amplitude and decibels using 20·log10.
 */
package lorviDex.dynamics8;

import lorviDex.converter.PiecewiseConverter;
import lorviDex.converter.ScaleInfo;

public final class DecibelTable extends ScaleInfo {
    //////////////////////////  Static Interface  //////////////////////////
    private static final PiecewiseConverter.Segment fineRange = new PiecewiseConverter.Segment(-0.5f, 0, 0.5f);
    private static final PiecewiseConverter.Segment midRange = new PiecewiseConverter.Segment(-18, -2, 2);
    private static final PiecewiseConverter.Segment coarseRange = new PiecewiseConverter.Segment(-60, -20, 5);

    ///////////////////////  Decibel Conversion  //////////////////////////////
    private final static float MIN_DB = - 400;

    /**
     * Returns 20·log10 of the linear gain, so 1 gives 0 dB and 0.5 gives about -6.02 dB. A
     * negative input makes log10 NaN, and that case is reported as MIN_DB (-400). Zero gives
     * negative infinity rather than NaN, so it passes through unchanged.
     */
    public static float toDecibels(float linear) {
        float v = 20 * (float) Math.log10(linear);
        return Float.isNaN(v) ? MIN_DB : v;
    }

    /**
     * Inverse of toDecibels. For example, -6.02 dB returns about 0.5, and 0 dB returns 1.
     */
    public static float fromDecibels(float dB) {
        return (float) Math.pow(10, dB / 20.0);
    }

    //////////////////////////////  Overrides  ///////////////////////////////
    @Override
    public PiecewiseConverter.Segment getPrimarySegments() { return fineRange; }

    @Override
    public PiecewiseConverter.Segment getSecondarySegments() { return midRange; }

    @Override
    public PiecewiseConverter.Segment getTertiarySegments() { return coarseRange; }

    @Override
    public String[] getLabels() { return null; }

    @Override
    public float[] getValues() { return new float[0]; }
}
