/*
 * A ratio converter over twelve fixed ratios from 1.1 to 100. Each ratio is given both as a label
 * string and as a matching number, and getStep returns 2.5.
 */
package lorviDex.dynamics8;

import lorviDex.converter.RatioConverter;

public final class RatioParam extends RatioConverter {
	public RatioParam() {
		super(new String[] { "1.1", "1.3", "1.5", "2.0", "2.5", "3.0",
			"4.0", "5.0", "7.0", "10", "20", "100" },
			new float[] { 1.1f, 1.3f, 1.5f, 2, 2.5f, 3f, 4f, 5f, 7f, 10f, 20f, 100f });
		}

	@Override
	public final float getStep() { return 2.5f; }
}
