/*
 * Decode-only body with type 2 and code 0x021c that skips four bytes and reads two shorts into
 * first and second; writeBody writes nothing.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;

public final class SceneIndices extends Payload {

    public int first;
    public int second;

    @Override
    public int getBodyLength() {
        return 2 * 4 + 3;
    }

    @Override
    public void writeBody(final PacketBuffer buffer) {
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        buffer.skipRead(4);
        first = buffer.readShort();
        second = buffer.readShort();
    }

    @Override
    public byte getType() {
        return 0x02;
    }

    @Override
    public int getCode() {
        return 0x021c;
    }

    @Override
    public String toString() {
        return "SceneIndices";
    }
}
