/*
 * Decode-only body with type 2 and code 0x0210. After two ignored bytes it reads a short channel,
 * skips 20 bytes and takes a 16-byte name cut at the first null; writeBody writes nothing.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;
import lorviDex.util.StringUtils;

public final class ChannelNameMessage extends Payload {

    public int channel;
    public String name;

    @Override
    public int getBodyLength() {
        return 0;
    }

    @Override
    public void writeBody(final PacketBuffer buffer) {
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        buffer.skipRead(1);
        buffer.readByte();
        channel = buffer.readShort();
        // unused bytes
        buffer.skipRead(20);
        name = StringUtils.trimAtNull(new String(buffer.readBytes(16)));
    }

    @Override
    public byte getType() {
        return 0x02;
    }

    @Override
    public int getCode() {
        return 0x0210;
    }
}
