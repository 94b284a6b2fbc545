/*
 * A scale offering only a fixed list of 21 values: -0.5, then -1 to -20 in whole steps. It has no
 * labels and no segments.
 */
package lorviDex.dynamics8;

import lorviDex.converter.PiecewiseConverter;
import lorviDex.converter.ScaleInfo;

public final class NegativeStepTable extends ScaleInfo {
    private static final float[] negativeSteps;

    @Override
    public String[] getLabels() { return null; }

    /**
     * Returns the static array itself, which all instances share.
     */
    @Override
    public float[] getValues() { return negativeSteps; }

    @Override
    public PiecewiseConverter.Segment getPrimarySegments() { return null; }

    @Override
    public PiecewiseConverter.Segment getSecondarySegments() { return null; }

    @Override
    public PiecewiseConverter.Segment getTertiarySegments() { return null; }
    
    static {//  Init  ////////////////////////////////////////////////////////////////////
		// Filled once when the class loads.
		negativeSteps = new float[] {
			-0.5f, -1, -2, -3, -4, -5, -6, -7, -8, -9, -10, -11, -12,
			-13f, -14f, -15f, -16f, -17f, -18f, -19f, -20f
		};
	}
}
