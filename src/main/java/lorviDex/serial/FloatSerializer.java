/*
 * Stores a Float as its 32-bit IEEE 754 pattern through putInt and rebuilds it from getInt, so
 * signed zeros survive while floatToIntBits folds every NaN into one pattern; four octets, type id
 * 6.
 */
package lorviDex.serial;

import lorviDex.wire.PacketBuffer;

/**
 * Serializer for 32-bit floating point numbers which corresponds to the Java
 * float type.
 *
 */
public final class FloatSerializer implements Serializer {

  @Override
  public final void write(Object float_, PacketBuffer buffer) {
    buffer.putInt(Float.floatToIntBits(
        ((Float) float_).floatValue()));
  }

  @Override
  public final Object read(PacketBuffer buffer) {
    return Float.intBitsToFloat(buffer.getInt());
  }

  @Override
  public final int typeId() {
    return 6;
  }

  @Override
  public final int sizeOf(Object float_) {
    return 4;
  }
}
