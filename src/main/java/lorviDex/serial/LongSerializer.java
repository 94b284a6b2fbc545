/*
 * Carries unsigned 32-bit values in a Long, written with putLong32 and read with getUnsignedInt,
 * so 0 to 4294967295 fit in four octets; type id 5.
 */
package lorviDex.serial;

import lorviDex.wire.PacketBuffer;

/**
 * Unsigned 32-bit integer serializer. The Java <code>long</code> data type is
 * used to store unsigned ints.
 *
 */
public final class LongSerializer implements Serializer {

  @Override
  public final void write(Object int_, PacketBuffer buffer) {
    buffer.putLong32(((Long) int_).longValue());
  }

  @Override
  public final Object read(PacketBuffer buffer) {
    return buffer.getUnsignedInt();
  }

  @Override
  public final int typeId() {
    return 5;
  }

  @Override
  public final int sizeOf(Object int_) {
    return 4;
  }


}
