/*
 * Message of type 0 carrying a two-byte index. It appends the index in buildHeader, so the
 * inherited encode already includes it. decode reads it back as a short.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;

public final class IndexMessage extends BaseMessage {

    public int index;

    @Override
    protected PacketBuffer buildHeader() {
        final PacketBuffer buffer = super.buildHeader();
        buffer.writeShort(index);
        return buffer;
    }

    @Override
    public void decode(final PacketBuffer buffer) {
        index = buffer.readShort();
    }

    @Override
    public byte getType() {
        return 0;
    }

    @Override
    protected int getLength() {
        return 2;
    }
}
