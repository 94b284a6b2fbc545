/*
 * Non-final base for decibel parameters. formatNumber gives one decimal of the converted value,
 * and formatWithUnit appends " dB" to whatever formatNumber returns, including any subclass
 * override.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public class DecibelParam extends FormattedParam {
	public DecibelParam(float min, float max, float step) {
		super(min, max, step);
	}

	@Override
	public final String formatWithUnit(float value) {
		return this.formatNumber(value) + " dB";
	}

	@Override
	public String formatNumber(float value) {
		float decibel = this.toValue(value);
		return Formats.formatDecimal(decibel, 1, false);
	}
}
