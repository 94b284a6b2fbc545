/*
 * Body with type 0x10 and code 0x020f holding a type byte, flags, a short index and a name.
 * Reading takes a fixed 16-byte name cut at the first null. Writing appends every byte of the
 * name, so the name's length sets how much is written.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;
import lorviDex.util.StringUtils;

public final class ChannelInsertMessage extends Payload {
    public byte type;
    public byte flags;
    public int index;
    public String name;

    @Override
    public void writeBody(final PacketBuffer buffer) {
        buffer.writeByte(type);
        buffer.writeByte(flags);
        buffer.writeShort(index);
        buffer.writeBytes(name.getBytes());
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        type = buffer.readByte();
        flags = buffer.readByte();
        index = buffer.readShort();
        final byte[] bytes = buffer.readBytes(16);
        name = StringUtils.trimAtNull(new String(bytes));
    }

    @Override
    public int getBodyLength() {
        return 21;
    }

    @Override
    public byte getType() {
        return 0x10;
    }

    @Override
    public int getCode() {
        return 0x020f;
    }

    @Override
    public String toString() {
        return "Ch Insert";
    }
}
