/*
 * Reads single bits in order from a byte array, starting with the least significant bit of each
 * byte. Callers set data, byteIndex and bitIndex directly before reading.
 */
package lorviDex.util;

@SuppressWarnings("unused")
public final class BitReader {
  public byte[] data;
  public int byteIndex;
  public int bitIndex;

  public final boolean readBit() {
    final boolean result = BitUtils.testBit(data[byteIndex], bitIndex);
    // After bit 7 the reader moves to bit 0 of the next byte.
    if (++bitIndex == 8) {
      bitIndex = 0;
      byteIndex++;
    }
    return result;
  }
}
