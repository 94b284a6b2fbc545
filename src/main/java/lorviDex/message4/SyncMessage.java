/*
 * Message of type 0x12 whose encode appends a fixed short index of 1 after a header that declares
 * 0x20 payload bytes.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;

public final class SyncMessage extends BaseMessage {

    @Override
    public PacketBuffer encode() {
        final PacketBuffer buffer = super.encode();
        final int index = 0x0001;
        buffer.writeShort(index);
        return buffer;
    }

    @Override
    public byte getType() {
        return 0x12;
    }

    @Override
    protected int getLength() {
        return 0x20;
    }
}
