/*
 * Narrows IntegerSerializer to two octets: values are written with putShort and read back as
 * unsigned shorts, giving 0 to 65535. read is overridden directly, and both sizeOf and fixedSize
 * report 2; type id 3.
 */
package lorviDex.serial;

import lorviDex.wire.PacketBuffer;

/**
 * A 16-bit integer serializer. The amount of space used for the integer is
 * 2 octets.
 *
 */
public final class CompactIntegerSerializer extends IntegerSerializer {

  @Override
  public final Integer readValue(PacketBuffer buffer) {
    return buffer.getUnsignedShort();
  }

  @Override
  public final void writeValue(Integer value, PacketBuffer buffer) {
    buffer.putShort(value.intValue());
  }

  @Override
  public final Object read(PacketBuffer buffer) {
    return buffer.getUnsignedShort();
  }

  @Override
  public final int typeId() {
    return 3;
  }

  @Override
  public final int sizeOf(Object o) {
    return 2;
  }

  @Override
  public final int fixedSize() {
    return 2;
  }
}
