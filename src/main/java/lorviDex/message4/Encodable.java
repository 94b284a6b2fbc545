/*
 * Anything that serialises itself into a new PacketBuffer ready to send.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;

public interface Encodable {

    PacketBuffer encode();
}
