/*
 * Message of type 12 with a two-byte payload holding a version number, default 1, written after
 * the header and read back as a short.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;

public final class VersionRequest extends BaseMessage {
    public int version = 1;

    @Override
    public void decode(final PacketBuffer buffer) {
        version = buffer.readShort();
    }

    @Override
    public PacketBuffer encode() {
        final PacketBuffer buffer = super.encode();
        buffer.writeShort(version);
        return buffer;
    }

    @Override
    public byte getType() {
        return 12;
    }

    @Override
    protected int getLength() {
        return 2;
    }
}
