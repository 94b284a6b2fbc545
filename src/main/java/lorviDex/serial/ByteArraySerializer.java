/*
 * Writes a byte array as an unsigned 16-bit length followed by its bytes and reads it back the
 * same way, so sizeOf is length plus two; type id 8.
 */
package lorviDex.serial;

import lorviDex.wire.PacketBuffer;

/**
 * Array of octets. Stored with a 16-bit byte length before the data.
 *
 */
public final class ByteArraySerializer implements Serializer<byte[]> {

  @Override
  public final int sizeOf(byte[] b) {
    return b.length + 2;
  }

  @Override
  public final void write(byte[] b, PacketBuffer buffer) {
    byte[] value = b;
    buffer.putShort(value.length);
    buffer.writeBytes(value);
  }

  @Override
  public final byte[] read(PacketBuffer buffer) {
    return buffer.readBytes(buffer.getUnsignedShort());
  }

  @Override
  public final int typeId() {
    return 8;
  }
}
