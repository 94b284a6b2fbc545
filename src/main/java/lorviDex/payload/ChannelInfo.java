/*
 * Decode-only body of type 4 that reports a channel's enabled flag, number, code byte, mode byte
 * and a 16-byte label; writeBody is empty and the declared length is zero.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;
import lorviDex.util.StringUtils;

public final class ChannelInfo extends Payload {

    public boolean enabled;
    public int channel;
    public byte code;
    public byte mode;
    public String label;

    @Override
    public int getBodyLength() {
        return 0;
    }

    @Override
    public void writeBody(final PacketBuffer buffer) {
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        // unused byte
        buffer.readByte();
        final byte active = buffer.readByte();
        enabled = active != 0;
        channel = buffer.readShort();
        // 20 unknown bytes
        buffer.skipRead(20);
        code = buffer.readByte();
        // 4 unknown
        buffer.skipRead(4);
        mode = buffer.readByte();
        // The 33 covers the three sub-message prefix bytes plus the 30 read above, so this takes
        // the rest of the payload: a length of 100 gives 67 bytes, with the label at indices 47 to
        // 62.
        final byte[] bytes = buffer.readBytes(header.length - 3 - 1 - 1 - 2 - 20 - 1 - 4 - 1);
        // 16 byte label, 20 bytes before the end
        label = StringUtils.trimAtNull(new String(bytes, bytes.length - 20, 16));
    }

    @Override
    public byte getType() {
        return 0x4;
    }

    @Override
    public int getCode() {
        return 0x041c;
    }
}
