/*
 * Callback through which PacketDecoder hands over each assembled message.
 */
package lorviDex.decode;

import lorviDex.messages.Packet;

public interface PacketListener {

  /**
   * Called with a decoded packet.
   *
   * @param packet decoded packet
   */
  void onPacket(Packet packet);
}
