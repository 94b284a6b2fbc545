/*
 * Message carrying raw bytes, with its type taken from the type field. decode copies exactly
 * header.length bytes, and a null payload encodes as a message with length zero.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;

public class DataMessage extends BaseMessage {
    public byte type;
    public byte[] payload;

    @Override
    public PacketBuffer encode() {
        final PacketBuffer buffer = super.encode();
        if (payload != null) buffer.writeBytes(payload);
        return buffer;
    }

    @Override
    public void decode(final PacketBuffer buffer) {
        payload = buffer.readBytes(header.length);
    }

    @Override
    public byte getType() {
        return type;
    }

    @Override
    protected int getLength() {
        return payload == null ? 0 : payload.length;
    }
}
