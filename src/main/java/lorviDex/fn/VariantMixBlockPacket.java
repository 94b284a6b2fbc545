package lorviDex.fn;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.BaseMessage;

/**
 * Alternative type 10 request; compact selects a shorter field sequence than the default.
 */
final public
class VariantMixBlockPacket extends BaseMessage {

    public boolean compact = false;

    @Override
    public
    PacketBuffer encode() {
        PacketBuffer out = super.encode();

        // The compact layout returns early; otherwise the full layout below is written.
        if (compact) {

            out.writeCount(0x80);
            out.writeLength(0x60);
            out.writeCount(0x20);
            out.writeLength(0x60);

            out.writeCount(0x20);
            out.writeLength(0x20);
            out.writeCount(0x20);
            out.writeLength(0x20);

            out.writeCount(0x60);
            out.writeLength(0x80);
            out.writeCount(0x20);
            out.writeLength(0x140);

            out.writeCount(0x20);
            out.writeLength(0x20);
            out.writeCount(0x20);
            out.writeLength(0x20);

            out.writeCount(0x20);
            out.writeLength(0x60);
            out.writeCount(0x20);
            out.writeLength(0x60);

            out.writeCount(0x20);

            return out;
        }

        out.writeCount(0xA0);

        out.writeLength(0x40);
        out.writeCount(0x20);
        out.writeLength(0x20);
        out.writeCount(0x20);
        out.writeLength(0x20);

        out.writeCount(0x200);
        out.writeLength(0x80);
        out.writeCount(0x60);
        out.writeLength(0x20);
        out.writeCount(0xA0);
        out.writeLength(0x20);

        out.writeCount(0x20);
        out.writeLength(0x20);
        out.writeCount(0x20);
        out.writeLength(0x60);
        out.writeCount(0x40);
        out.writeLength(0x40);
        out.writeCount(0x20);

        return out;
    }

    @Override
    public
    byte getType() {
        return 10;
    }

    @Override
    public
    int getLength() {
        return 8192;
    }
}
