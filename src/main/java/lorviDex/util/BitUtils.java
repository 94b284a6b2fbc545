package lorviDex.util;

/**
 * A class containing bit helpers
 */
@SuppressWarnings("unused")
public final class BitUtils {

  /**
   * Test if a flag is set in an int value
   **/
  public static boolean testBit(int value, int index) {
    // Index 0 is the least significant bit. For example, value 5 with index 2 gives true.
    return ((value >> index) & 1) == 1;
  }

  /**
   * Test if a flag is set in a byte value
   **/
  public static boolean testBit(byte value, int index) {
    // The byte is sign-extended, so indexes 8 and above read the sign bit.
    return ((value >> index) & 1) == 1;
  }

}
