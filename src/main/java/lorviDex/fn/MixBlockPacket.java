/*
 * Builds a fixed-layout type 10 body by appending alternating writePadding and skipWrite runs
 * after the base header, with three literal bytes near the start; every run length fixes the
 * position of everything after it.
 */
package lorviDex.fn;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.BaseMessage;

/**
 * Type 10 request: runs of 0xFF and zero bytes in a declared length of 8192.
 */
final public class MixBlockPacket extends BaseMessage {
	public
    MixBlockPacket() {
        super();
    }

	@Override
	public final
    PacketBuffer encode() {
        PacketBuffer writer = super.encode();
        writer.writePadding(0x80);

        writer.skipWrite(0x26);
        // These three literal bytes follow 0x80 padded and 0x26 skipped positions past the base
        // header.
        writer.writeByte((byte) 0x10);
        writer.writeByte((byte) 0x28);
        writer.writeByte((byte) 0xAA);
        writer.skipWrite(7);
        writer.skipWrite(3 * 16);
        writer.writePadding(0x20);
        writer.skipWrite(0x20);
        writer.writePadding(0x20);
        writer.skipWrite(0x20);

        writer.writePadding(0x1E0);
        writer.skipWrite(0x50 * 2);
        writer.writePadding(0x40);
        writer.skipWrite(0x40);
        writer.writePadding(0x20);
        writer.skipWrite(0x20);
        writer.writePadding(0x40);
        writer.skipWrite(0x40);
        writer.writePadding(0x20);
        writer.skipWrite(0x20);

        writer.writePadding(0x20);
        writer.skipWrite(0x60);
        writer.writePadding(0x40);

        return writer;
    }

    @Override
	public final
    byte getType() {
        return 10;
    }

    @Override
	public final
    int getLength() {
        // 8192 is declared separately from what encode writes, so changing a run length does not
        // change it.
        return 4096 * 2;
    }
}
