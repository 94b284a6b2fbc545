/*
 * Rebuilds packets from a byte stream in two phases, a fixed 25-byte header and then the body,
 * driven by the bytesNeeded counter and buffer inherited from StreamDecoder. The header's sentTime
 * gives the whole packet length; the buffer grows to fit it, and the header port selects the
 * message class that decodes the body before it reaches listener. Every message built gets the
 * same Destination instance as its header.
 */
package lorviDex.decode;

import lorviDex.stream.StreamDecoder;
import lorviDex.messages.Acknowledge;
import lorviDex.messages.Destination;
import lorviDex.messages.Identity;
import lorviDex.messages.NameList;
import lorviDex.messages.Packet;
import lorviDex.messages.Parameters;
import lorviDex.messages.ParamList;
import lorviDex.messages.SubscribeAll;
import lorviDex.messages.UnsubscribeAll;
import lorviDex.util.ByteStream;
import lorviDex.wire.PacketBuffer;

/**
 * Reassembles packets from a byte stream. The 25-byte header is read first,
 * then the rest of the packet.
 *
 */
public final class PacketDecoder extends StreamDecoder {

  /**
   * Destination for completed packets. Called when a packet has been
   * assembled.
   */
  public PacketListener listener;

  /**
   * Flag: packet header read
   */
  private boolean headerRead = false;

  /**
   * Current destination
   */
  private final Destination state = new Destination();

  public PacketDecoder() {
    super();
    // The first read always waits for a whole header.
    bytesNeeded = 25;
  }

  public final void decode(byte[] datagram, int offset, int length) {
    offset = consume(datagram, offset, length);
    // Runs while the current phase has all its bytes, so one datagram can complete several
    // packets.
    while (bytesNeeded == 0) {
      if (headerRead) {
        // One full packet assembled here
        state.decodeExtra((PacketBuffer) buffer);
        Packet n = null;

        // A port with no case leaves n null, so the bytes are still discarded but the listener
        // gets nothing; ports 256 and 259 both decode as Parameters.
        switch (state.port) {
          case (0):
            n = new Identity();
            break;
          case (8):
            n = new Acknowledge();
            break;
          case (256):
          case (259):
            n = new Parameters();
            break;
          case (275):
            n = new SubscribeAll();
            break;
          case (276):
            n = new UnsubscribeAll();
            break;
          case (269):
            n = new ParamList();
            break;
          case (282):
            n = new NameList();
            break;
        }

        if (n != null) {
          n.header = state;
        }

        if (n != null) {
          n.decode((PacketBuffer) buffer);
        }

        // Drop the processed packet bytes
        ((PacketBuffer) buffer).discard((int) state.sentTime);
        headerRead = false;
        bytesNeeded = 25;

        if (n != null) {
          listener.onPacket(n);
        }

      } else {
        // Packet header read
        state.decode((PacketBuffer) buffer);

        // The upper bound keeps the later int casts of sentTime from overflowing.
        if (state.sentTime < 25L || state.sentTime > Integer.MAX_VALUE) {
          // Length shorter than the header or beyond int range: skip header
          ((PacketBuffer) buffer).discard(25);
          bytesNeeded = 25;
          offset = consume(datagram, offset, length);
          continue;
        }

        headerRead = true;

        // Room left is capacity minus read position; with capacity 150, read position 0 and a
        // 200-byte packet, the buffer grows by 50.
        int left = ((PacketBuffer) buffer).capacity() - ((PacketBuffer) buffer).getReadPos();
        int seek = (int) (state.sentTime - left);
        if (seek > 0) {
          ((PacketBuffer) buffer).grow(seek);
        }

        bytesNeeded = (int) (state.sentTime - 25L);
      }

      offset = consume(datagram, offset, length);
    }
  }

  /* public-api */

  @Override
  public final ByteStream createBuffer() {
    // Packets larger than this starting size grow the buffer in decode.
    return new PacketBuffer(150);
  }
}
