/*
 * Signed 32-bit serializer whose read, write and sizeOf all route through readValue, writeValue
 * and fixedSize. Subclasses such as CompactIntegerSerializer change the wire width by overriding
 * only those three; type id 4.
 */
package lorviDex.serial;

import lorviDex.wire.PacketBuffer;

/**
 * A signed 32-bit integer serializer. The amount of space used for the integer
 * is 4 octets.
 *
 */
public class IntegerSerializer implements Serializer {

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
    writeValue((Integer) o, buffer);
  }

  /* protected-api */

  public Integer readValue(PacketBuffer buffer) {
    return buffer.getInt();
  }

  public void writeValue(Integer value, PacketBuffer buffer) {
    buffer.putInt(value.intValue());
  }

  @Override
  public int typeId() {
    return 4;
  }

  public int fixedSize() {
    return 4;
  }
}
