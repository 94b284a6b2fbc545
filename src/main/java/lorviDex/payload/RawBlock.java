/*
 * Decode-only body with code 0x0203 that skips four bytes and keeps the rest of the payload as raw
 * data.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;

public final class RawBlock extends Payload {

    public byte[] data;

    @Override
    public int getBodyLength() {
        return 0;
    }

    @Override
    public void writeBody(final PacketBuffer buffer) {
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        // 4 unused bytes
        buffer.skipRead(4);
        // rest of the payload
        data = buffer.readBytes(header.length - buffer.getReadPos());
    }

    @Override
    public byte getType() {
        return 0x0;
    }

    @Override
    public int getCode() {
        return 0x0203;
    }
}
