/*
 * Converts decibels to a position with 10^(dB/35) and back with 35·log10, so 0 dB gives 1 and -35
 * dB gives 0.1. Position 0, whose log is undefined, reads as -125 dB and prints as minus infinity.
 */
package lorviDex.dynamics;

import lorviDex.scale2.DbScale;
import lorviDex.util3.Formats;

public final class LevelParameter extends DbScale {
	public LevelParameter() {
		super(0.004f, 1);
	}
	public final float toNormalized(float value) {
		return (float)Math.pow(10, value/35);
	}
	public final float toValue(float position) {
		if(position==0)return -125;
		return (float)(35*Math.log10(position));
	}
	public final String formatWithUnit(float position) {
		if(position==0)return "-" + Character.toString('\u221E');
		return formatNumber(position) + " dB";
	}
	public final String formatNumber(float position) {
		return Formats.formatDecimal(toValue(position), 1, false);
	}
	public final String getLabel() {
		return "Level";
	}
}
