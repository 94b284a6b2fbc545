/*
 * Holds one curve's values, an enabled flag that starts true, and a SignalProcessor kept for
 * subclasses.
 */
package lorviDex.filter;

import org.dranevik.mixingstation.core.data.console.channels.items.SignalProcessor;

public class ResponseCurve {
	public final float[] values;
	public boolean enabled = true;
	protected final SignalProcessor processor;

	public ResponseCurve(int count, SignalProcessor proc) {
		this.values = new float[count];
		this.processor = proc;
	}
}
