/*
 * Signed 16-bit serializer built like IntegerSerializer: read, write and sizeOf delegate to
 * readValue, writeValue and fixedSize, which UnsignedByteSerializer overrides to shrink the field
 * to one octet; type id 2.
 */
package lorviDex.serial;

import lorviDex.wire.PacketBuffer;

/**
 * A signed 16-bit integer serializer. The amount of space used for the short
 * integer is 2 octets.
 *
 */
public class ShortSerializer implements Serializer {

  @Override
  public int sizeOf(Object o) {
    return fixedSize();
  }

  @Override
  public Object read(PacketBuffer buffer) {
    return readValue(buffer);
  }

  @Override
  public void write(Object o, PacketBuffer buffer) {
    // Requires a Short; any other boxed type fails the cast.
    writeValue((Short) o, buffer);
  }

  /* protected-api */

  public Short readValue(PacketBuffer buffer) {
    return buffer.getShort();
  }

  public void writeValue(Short value, PacketBuffer buffer) {
    buffer.putShort(value.shortValue());
  }

  @Override
  public int typeId() {
    return 2;
  }

  public int fixedSize() {
    return 2;
  }
}
