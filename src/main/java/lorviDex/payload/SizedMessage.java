/*
 * Base for type 0x18 bodies that start with a four-byte prefix: a kind byte, a short value and a
 * zero pad byte. Subclasses call super first, then read or write their own fields and add their
 * size to the length of 4.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;

public abstract class SizedMessage extends Payload {

    public byte kind;
    public int value;

    public SizedMessage() {
        kind = 0;
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        kind = buffer.readByte();
        value = buffer.readShort();
        buffer.readByte();
    }

    @Override
    public void writeBody(final PacketBuffer buffer) {
        buffer.writeByte(kind);
        buffer.writeShort(value);
        buffer.writeByte((byte) 0);
    }

    @Override
    public int getBodyLength() {
        return 4;
    }

    @Override
    public final byte getType() {
        return 0x18;
    }
}
