/*
 * Status message of type 2 with a 12-byte payload: four status bytes, a short timestamp, then six
 * fixed bytes. decode reads only the first six bytes and leaves the fixed trailer unread.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;

public final class ObjectStatus extends BaseMessage {

    public byte mode;
    public byte status;
    public byte level;
    public byte priority;
    public int timestamp;

    @Override
    public PacketBuffer encode() {
        final PacketBuffer buffer = super.encode();
        buffer.writeByte(mode);
        buffer.writeByte(status);
        buffer.writeByte(level);
        buffer.writeByte(priority);
        // The four bytes above, this two-byte short and the six bytes below add up to the 12 that
        // getLength declares.
        buffer.writeShort(timestamp);
        // fixed trailing bytes
        buffer.writeByte((byte) 0);
        buffer.writeByte((byte) 0);
        buffer.writeByte((byte) 0);
        buffer.writeByte((byte) 4);
        buffer.writeByte((byte) 0);
        buffer.writeByte((byte) 0);
        return buffer;
    }

    @Override
    public void decode(final PacketBuffer buffer) {
        mode = buffer.readByte();
        status = buffer.readByte();
        level = buffer.readByte();
        priority = buffer.readByte();
        timestamp = buffer.readShort();
    }

    @Override
    public byte getType() {
        return 2;
    }

    @Override
    public int getLength() {
        return 12;
    }
}
