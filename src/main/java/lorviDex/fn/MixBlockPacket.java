package lorviDex.fn;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.BaseMessage;

/**
 * Type 10 request with a fixed sequence of count/length fields and a declared length of 8192.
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
        // The order of these writes is the wire layout; reordering or dropping one changes the
        // request.
        writer.writeCount(0x80);

        writer.writeLength(0x26);
        writer.writeByte((byte) 0x10);
        writer.writeByte((byte) 0x28);
        writer.writeByte((byte) 0xAA);
        writer.writeLength(7);
        writer.writeLength(3 * 16);
        writer.writeCount(0x20);
        writer.writeLength(0x20);
        writer.writeCount(0x20);
        writer.writeLength(0x20);

        writer.writeCount(0x1E0);
        writer.writeLength(0x50 * 2);
        writer.writeCount(0x40);
        writer.writeLength(0x40);
        writer.writeCount(0x20);
        writer.writeLength(0x20);
        writer.writeCount(0x40);
        writer.writeLength(0x40);
        writer.writeCount(0x20);
        writer.writeLength(0x20);

        writer.writeCount(0x20);
        writer.writeLength(0x60);
        writer.writeCount(0x40);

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
        return 4096 * 2;
    }
}
