/*
 * Writes a string as a 16-bit byte count, then its UTF-16BE code units and two zero bytes. Reading
 * reverses this by dropping the last two bytes and trimming at the first null character.
 */
package lorviDex.serial;

import lorviDex.util.StringUtils;
import lorviDex.wire.PacketBuffer;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Serializer for zero-terminated strings, which stores them in UTF-16BE
 * after a 16-bit length. The terminating zero is added automatically and
 * needs not be included in the string.
 *
 */
public final class StringSerializer implements Serializer {

  @Override
  public final int sizeOf(Object s) {
    return encodedLength((String) s);
  }

  @Override
  public final Object read(PacketBuffer buffer) {
    return readString(buffer);
  }

  @Override
  public final void write(Object s, PacketBuffer buffer) {
    writeString((String) s, buffer);
  }

  public static int encodedLength(String s) {
    // Two length bytes, two per char and two terminator bytes: "ab" gives 2 + 4 + 2 = 8, so
    // writeString stores 6 in the length field.
    return 2 + (s.length() << 1) + 2;
  }

  public static String readString(PacketBuffer buffer) {
    return decodeUtf16(buffer.readBytes(buffer.getUnsignedShort()));
  }

  public static void writeString(String st, PacketBuffer buffer) {
    buffer.putShort(encodedLength(st) - 2);
    buffer.writeBytes(encodeUtf16(st));
  }

  private static byte[] encodeUtf16(String st) {
    byte[] zeroTerm;

    try {
      byte[] encoded = st.getBytes("UTF-16BE");
      zeroTerm = new byte[encoded.length + 2];
      System.arraycopy(encoded, 0, zeroTerm, 0, encoded.length);

    } catch (UnsupportedEncodingException use) {
      // UTF-16BE is a charset every Java runtime supports, so this branch is not reached in
      // practice.
      zeroTerm = new byte[0];
    }

    return zeroTerm;
  }

  private static String decodeUtf16(byte[] st) {
    // Assumes at least the two terminator bytes were read; they are excluded before decoding.
    String kv = new String(st, 0, st.length - 2, StandardCharsets.UTF_16BE);
    return StringUtils.trimAtNull(kv);
  }

  @Override
  public final int typeId() {
    return 9;
  }
}
