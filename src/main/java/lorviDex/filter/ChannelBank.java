package lorviDex.filter;

import org.dranevik.mixingstation.core.data.console.channels.items.SignalProcessor;

/**
 * One band's response over the sample points, and whether it counts toward the summed curve.
 */
public class ChannelBank {
	public final float[] values;
	public final SignalProcessor band;
	public boolean enabled;

	public ChannelBank(int pointCount, SignalProcessor band) {
		this.values = new float[pointCount];
		this.band = band;
	}
}
