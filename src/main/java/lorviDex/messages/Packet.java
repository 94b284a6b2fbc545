package lorviDex.messages;

import lorviDex.wire.PacketBuffer;

public class Packet {

    /** head segment with message metrics, address */
    public Destination header;

    /** prepare a new header for use */
    public final void reset() {
        header = new Destination();
    }

    /** stores the total length in the header and encodes the header */
    public PacketBuffer encode() {
        // Stores the total length before encoding, because the header uses it as the buffer
        // capacity.
        header.sentTime = size();
        return header.encode();
    }

    /** number of bytes in the packet; here only the header */
    public int size() {
        return header.size();
    }

    public void decode(PacketBuffer data) {
    }
}
