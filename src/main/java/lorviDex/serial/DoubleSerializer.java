/*
 * Serializer for Double values under type id 7: write passes the IEEE 754 bit pattern to the
 * buffer, read rebuilds the value with getDouble, and sizeOf reports 8 octets.
 */
package lorviDex.serial;

import lorviDex.wire.PacketBuffer;

/**
 * Serializer for 64-bit floating point numbers, stored as their IEEE 754 bits.
 *
 */
public final class DoubleSerializer implements Serializer {

  @Override
  public final void write(Object double_, PacketBuffer buffer) {
    buffer.putLong48(Double.doubleToLongBits(
        ((Double) double_).doubleValue()));
  }

  @Override
  public final Object read(PacketBuffer buffer) {
    return buffer.getDouble();
  }

  @Override
  public final int typeId() {
    return 7;
  }

  @Override
  public final int sizeOf(Object double_) {
    return 8;
  }
}
