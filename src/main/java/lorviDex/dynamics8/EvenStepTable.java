/*
 * A scale offering only a fixed list of 21 values: -2, then -3 to -60 in steps of 3. It has no
 * labels and no segments.
 */
package lorviDex.dynamics8;

import lorviDex.converter.PiecewiseConverter;
import lorviDex.converter.ScaleInfo;

public final class EvenStepTable extends ScaleInfo {
    private static final float[] evenSteps;

    @Override
    public String[] getLabels() { return null; }

    /**
     * Returns the static array itself. Any write by a caller is therefore seen by every instance.
     */
    @Override
    public float[] getValues() { return evenSteps; }

    @Override
    public PiecewiseConverter.Segment getPrimarySegments() {
        return null;
    }

    @Override
     public PiecewiseConverter.Segment getSecondarySegments() {
        return null;
    }

    @Override
    public PiecewiseConverter.Segment getTertiarySegments() {
        return null;
    }
    
    static {//  Init  ////////////////////////////////////////////////////////////////////
		// Filled once at class load. The values are ordered from -2 down to -60.
		evenSteps = new float[] {
			-2, -3, -6, -9, -12f, -15f, -18f, -21f, -24f, -27f, -30f, -33f, 
			-36f, -39f, -42f, -45f, -48f, -51f, -54f, -57f, -60f
		};
	}
}
