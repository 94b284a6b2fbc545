package lorviDex.bits;

public final class Bits {

	private Bits() {}

	public static boolean testBit(int value, int bit) {
		return ((value >> bit) & 1) != 0;
	}
}
