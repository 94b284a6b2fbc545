package lorviDex.util;

@SuppressWarnings("unused")
/**
 * A class for reading and writing data to byte arrays
 */
public class ByteStream {
  /**
   * readPos and writePos are independent cursors into data. Only Java's array access bounds-checks
   * them.
   */
  protected byte[] data;
  protected int readPos;
  protected int writePos;

  public ByteStream(final int size) {
    data = new byte[size];
  }

  /**
   * Uses the given array without copying. Both positions start at 0, so remaining() is 0 until
   * writes are recorded.
   */
  public ByteStream(final byte[] data) {
    setData(data);
  }

  public final void skipRead(final int bytes) {
    readPos += bytes;
  }

  public final void skipWrite(final int bytes) {
    writePos += bytes;
  }

  public final void resetWrite() {
    writePos = 0;
  }

  public final void setReadPos(final int readPos) {
    this.readPos = readPos;
  }

  public final int getReadPos() {
    return readPos;
  }

  public final int getWritePos() {
    return writePos;
  }

  public final int capacity() {
    return data.length;
  }

  /**
   * Positions are unchanged; the contents are copied into a larger array.
   */
  public final void grow(final int growSize) {
    byte[] oldData = data;
    byte[] newData = new byte[oldData.length + growSize];
    System.arraycopy(oldData, 0, newData, 0, oldData.length);
    data = newData;
  }

  public final void setData(final byte[] bytes) {
    data = bytes;
    writePos = 0;
    readPos = 0;
  }

  /**
   * Remove the first N bytes of the stream
   */
  public final void discard(final int bytes) {
    // Shifts the rest to the front. For example, discard(3) with writePos 10 leaves writePos 7.
    // The last bytes keep their old values.
    System.arraycopy(data, bytes, data, 0, data.length - bytes);
    readPos = Math.max(0, readPos - bytes);
    writePos = Math.max(0, writePos - bytes);
  }

  public final byte[] getData() {
    return data;
  }

  public final byte readByte() {
    return data[readPos++];
  }

  public final void writeByte(final byte value) {
    data[writePos++] = value;
  }

  /**
   * Write an array of bytes
   *
   * @param bytes data to write
   */
  public final void writeBytes(final byte[] bytes) {
    writePrefix(bytes, bytes.length);
  }

  /**
   * Write a range of data from an array of bytes
   *
   * @param sourceBytes data to write
   * @param offset      array offset
   * @param bytesToCopy bytes to copy
   */
  public final void writeRange(final byte[] sourceBytes, final int offset, final int bytesToCopy) {
    System.arraycopy(sourceBytes, offset, data, writePos, bytesToCopy);
    writePos += bytesToCopy;
  }

  /**
   * Write the first X bytes of an array of bytes
   *
   * @param sourceBytes data to write
   * @param bytesToCopy bytes to write
   */
  public final void writePrefix(final byte[] sourceBytes, final int bytesToCopy) {
    System.arraycopy(sourceBytes, 0, data, writePos, bytesToCopy);
    writePos += bytesToCopy;
  }

  // Copies the whole array but advances the write position by skipBytes only
  public final void writeWithSkip(final byte[] sourceBytes, final int skipBytes) {
    System.arraycopy(sourceBytes, 0, data, writePos, sourceBytes.length);
    writePos += skipBytes;
  }

  public final void writePadding(int bytesToWrite) {
    for (int index = 0; index < bytesToWrite; index++) {
      // 0xFFFFFFFF is the int -1, stored as the byte 0xFF.
      data[writePos++] = 0xFFFFFFFF;
    }
  }

  public final byte[] readBytes(final int bytesToRead) {
    byte[] result = new byte[bytesToRead];
    System.arraycopy(data, readPos, result, 0, bytesToRead);
    readPos += bytesToRead;
    return result;
  }

  // Reads until the first four key bytes have been read in sequence; false once the end of data is reached
  public final boolean matchesAll(final byte... keyBytes) {
    for (int index = 0; index < 4; index++) {
      if (readPos >= data.length) {
        return false;
      }
      byte value = readByte();
      if (value != keyBytes[index]) {
        // Setting index to -1, or to 0 when the byte is itself key byte 0, makes the loop increment resume matching.
        index = value == keyBytes[0] ? 0 : -1;
        if (readPos >= data.length) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Bytes written but not yet read.
   */
  public final int remaining() {
    return writePos - readPos;
  }

  public static final class ByteCodec {

    /**
     * Read a uint16 from a byte stream
     */
    public static int readUShort(ByteStream in) {
      // Big-endian. Masking with 0xFF stops sign extension, so 0x12,0xFE gives 0x12FE.
      return ((in.readByte() & 0xFF) << 8) | (in.readByte() & 0xFF);
    }

    /**
     * Read a int32 from a byte stream
     */
    public static int readInt(ByteStream in) {
      // Big-endian. For example, 00 00 01 02 gives 258.
      int result = (in.readByte() & 0xFF) << 24;
      result |= (in.readByte() & 0xFF) << 16;
      result |= (in.readByte() & 0xFF) << 8;
      return result | (in.readByte() & 0xFF);
    }

    /**
     * Write an int big-endian into bytes 6 to 9 of the buffer
     */
    public static void putInt(byte[] buffer, int value) {
      // The buffer must hold at least 10 bytes.
      buffer[6] = (byte) (value >>> 24);
      buffer[7] = (byte) (value >> 16);
      buffer[8] = (byte) (value >> 8);
      buffer[9] = (byte) value;
    }

  }

}
