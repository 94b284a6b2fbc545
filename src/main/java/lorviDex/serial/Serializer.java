/*
 * Contract for a wire type: its size, read, write and numeric id.
 */
package lorviDex.serial;

import lorviDex.wire.PacketBuffer;

public interface Serializer<T> {

  int sizeOf(T o);

  T read(PacketBuffer buffer);

  void write(T o, PacketBuffer buffer);

  int typeId();
}
