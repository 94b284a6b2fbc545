/*
 * Sequence and window pair, carried as two unsigned 16-bit fields after a header with port 8.
 */
package lorviDex.messages;

import lorviDex.wire.PacketBuffer;

public final class Acknowledge extends Packet {

    public int sequence;
    public int window = 303;

    @Override
    public PacketBuffer encode() {
        // Run for its side effect: it stores size(), 29 bytes without extra, in header.sentTime,
        // which sizes the buffer that header.encode then creates.
        super.encode();

        header.port = 8;
        final PacketBuffer buffer = header.encode();
        buffer.putShort(sequence);
        buffer.putShort(window);
        return buffer;
    }

    @Override
    public void decode(PacketBuffer data) {
        super.decode(data);
        sequence = data.getUnsignedShort();
        window   = data.getUnsignedShort();
    }

    @Override
    public int size() {
        return super.size() + 4;
    }
}
