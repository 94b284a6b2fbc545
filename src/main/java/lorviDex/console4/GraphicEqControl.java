package lorviDex.console4;

import lorviDex.eq.GraphicEq;
import lorviDex.property.Property;
import lorviDex.setup.ChannelSetup;

/** The 31-band graphic EQ that a bus or the main LR uses in GEQ or TEQ mode. */
public final class GraphicEqControl extends GraphicEq {
	private static final String[] BANDS = {"20", "25", "31.5", "40", "50", "63", "80", "100", "125", "160", "200",
			"250", "315", "400", "500", "630", "800", "1k", "1k25", "1k6", "2k", "2k5", "3k15", "4k", "5k", "6k3",
			"8k", "10k", "12k5", "16k", "20k"};

	public GraphicEqControl(ChannelSetup setup) {
		// The graphic EQ shares the channel's EQ switch.
		enabled = setup.result.auxGroup.peqEnabled;
		values = new Property[BANDS.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = setup.target.connector.createFloat(setup.prefix + "/geq/" + BANDS[i], 0.5f, setup.context.primaryConverter);
			setup.lookup.onRemoved(values[i]);
		}
	}

	@Override public float[] getBandFrequencies() {
		return new float[]{20, 25, 31.5f, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500, 630, 800, 1000, 1250,
				1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000};
	}
}
