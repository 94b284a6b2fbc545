/*
 * The 6-byte frame header: toBuffer appends marker 0x7f, the type byte and a four-byte length to
 * what the parent produces.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.NetHeader;

/**
 * - byte 7f, byte type, int length
 * length is the length of the payload, the complete length is payload + 6
 */
public final class MessageHeader extends NetHeader {

    public byte type;
    // this is the length of the payload, excluding the header (6 bytes = sizeof(header))
    public int length;

    @Override
    public int getType() {
        // Returns the full frame size; for example, a 2-byte payload gives 8.
        return length + 6;
    }

    @Override
    public PacketBuffer toBuffer() {
        final PacketBuffer buffer = super.toBuffer();
        buffer.writeByte((byte) 0x7f);
        buffer.writeByte(type);
        buffer.writeInt(length);
        return buffer;
    }
}
