/*
 * Serializes a single signed Byte in exactly one octet, registered under type id 0; any other
 * boxed type fails the cast.
 */
package lorviDex.serial;

import lorviDex.wire.PacketBuffer;

public final class ByteSerializer implements Serializer {

  @Override
  public final void write(Object b, PacketBuffer buffer) {
    buffer.writeByte(((Byte) b).byteValue());
  }

  @Override
  public final Object read(PacketBuffer buffer) {
    return buffer.readByte();
  }

  @Override
  public final int typeId() {
    return 0;
  }

  @Override
  public final int sizeOf(Object b) {
    return 1;
  }

}
