/*
 * Converts floats to offset 8.8 fixed-point integers and back.
 */
package lorviDex.buffer2;

public final class FixedPoint {

	public static int toFixed(float value) {
		return Math.round(value * 256 + 32768);
	}
	
	public static float fromFixed(int value) {
		return (value - 32768) / 256f;
	}
	
}
