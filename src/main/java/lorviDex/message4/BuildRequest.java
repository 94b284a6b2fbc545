/*
 * Message of type 11 whose two-byte payload is a build number, default 2, written after the header
 * and read back as a short.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;

public final class BuildRequest extends BaseMessage {
    public int build = 2;

    @Override
    public void decode(final PacketBuffer buffer) {
        build = buffer.readShort();
    }

    @Override
    public PacketBuffer encode() {
        final PacketBuffer buffer = super.encode();
        buffer.writeShort(build);
        return buffer;
    }

    @Override
    public byte getType() {
        return 11;
    }

    @Override
    protected int getLength() {
        return 2;
    }
}
