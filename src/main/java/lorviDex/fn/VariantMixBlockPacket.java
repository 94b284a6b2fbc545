/*
 * Encodes a type 10 body in one of two fixed layouts of padding and skipped runs after the base
 * header, chosen by the public compact flag. ExtendedPacketFactory returns this class for type 10
 * in place of MixBlockPacket.
 */
package lorviDex.fn;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.BaseMessage;

final public
class VariantMixBlockPacket extends BaseMessage {

    /**
     * Defaults to false, so a new instance uses the longer layout unless the caller sets this
     * before encode().
     */
    public boolean compact = false;

    @Override
    public
    PacketBuffer encode() {
        PacketBuffer out = super.encode();

        // The compact layout returns early, so the non-compact runs are never appended after it.
        if (compact) {

            out.writePadding(0x80);
            out.skipWrite(0x60);
            out.writePadding(0x20);
            out.skipWrite(0x60);

            out.writePadding(0x20);
            out.skipWrite(0x20);
            out.writePadding(0x20);
            out.skipWrite(0x20);

            out.writePadding(0x60);
            out.skipWrite(0x80);
            out.writePadding(0x20);
            out.skipWrite(0x140);

            out.writePadding(0x20);
            out.skipWrite(0x20);
            out.writePadding(0x20);
            out.skipWrite(0x20);

            out.writePadding(0x20);
            out.skipWrite(0x60);
            out.writePadding(0x20);
            out.skipWrite(0x60);

            out.writePadding(0x20);

            return out;
        }

        // Non-compact layout: a 0xA0 padding run opens it, then alternating runs whose lengths fix
        // every later position.
        out.writePadding(0xA0);

        out.skipWrite(0x40);
        out.writePadding(0x20);
        out.skipWrite(0x20);
        out.writePadding(0x20);
        out.skipWrite(0x20);

        out.writePadding(0x200);
        out.skipWrite(0x80);
        out.writePadding(0x60);
        out.skipWrite(0x20);
        out.writePadding(0xA0);
        out.skipWrite(0x20);

        out.writePadding(0x20);
        out.skipWrite(0x20);
        out.writePadding(0x20);
        out.skipWrite(0x60);
        out.writePadding(0x40);
        out.skipWrite(0x40);
        out.writePadding(0x20);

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
        // The same 8192 is declared for both layouts, whatever number of positions encode covers.
        return 8192;
    }
}
