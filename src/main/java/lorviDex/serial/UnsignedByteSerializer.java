/*
 * Reuses ShortSerializer's Short-based API but puts one octet on the wire. Writes keep the low
 * byte, and reads mask with 0xff so a stored 0xFF comes back as 255, not -1; type id 1.
 */
package lorviDex.serial;

import lorviDex.wire.PacketBuffer;

public final class UnsignedByteSerializer extends ShortSerializer {

  @Override
  public final Object read(PacketBuffer buffer) {
    return readValue(buffer);
  }

  @Override
  public final Short readValue(PacketBuffer buffer) {
    return (short) ((buffer.readByte() & 0xff));
  }

  @Override
  public final void writeValue(Short value, PacketBuffer buffer) {
    buffer.writeByte((byte) value.shortValue());
  }

  @Override
  public final int typeId() {
    return 1;
  }

  @Override
  public final int sizeOf(Object o) {
    return 1;
  }

  @Override
  public final int fixedSize() {
    return 1;
  }
}
