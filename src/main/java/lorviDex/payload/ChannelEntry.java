/*
 * Sub-message body with type 0x10 and code 0x100a, written as eight shorts: item id, zero,
 * channel, type, two zeros, channel again, and size. readBody reads nothing, so a decoded entry
 * keeps its default values.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;

public final class ChannelEntry extends Payload {

    public int itemId;
    public int channel;
    /**
     * Defaults are type 0x2b and size 0x18, both written as shorts.
     */
    public int type = 0x2b;
    private int size = 0x18;

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
    }

    @Override
    public void writeBody(final PacketBuffer buffer) {
        buffer.writeShort(itemId);
        buffer.writeShort(0);
        buffer.writeShort(channel);
        buffer.writeShort(type);
        buffer.writeShort(0);
        buffer.writeShort(0);
        buffer.writeShort(channel);
        buffer.writeShort(size);
    }

    @Override
    public int getBodyLength() {
        return 10 * 2;
    }

    @Override
    public byte getType() {
        return 0x10;
    }

    @Override
    public int getCode() {
        return 0x100a;
    }
}
