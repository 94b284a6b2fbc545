/*
 * Fixed 8-byte control frame, written by encode with the 0xf7 marker in the same layout the
 * decoder reads in its DSP state.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.io.ByteProvider;

// message layout:
// [f7 | src | obj id (2 bytes) | arg1 | arg2 | value: short]
public final class DspMessage implements ByteProvider, Encodable {
    public byte src = 8;
    public int objId;
    public byte arg1;
    public byte arg2;
    public int value;

    public DspMessage() {
    }

    public DspMessage(final int objId) {
        this.objId = objId;
    }

    @Override
    public PacketBuffer encode() {
        final PacketBuffer buffer = new PacketBuffer(8);
        buffer.writeByte((byte) 0xf7);
        buffer.writeByte(src);
        // The object id goes high byte first, and only its low 16 bits are kept.
        buffer.writeByte((byte) ((objId >> 8) & 0xff));
        buffer.writeByte((byte) (objId & 0xff));
        buffer.writeByte(arg1);
        buffer.writeByte(arg2);
        buffer.writeShort(value);
        return buffer;
    }

    @Override
    public String toString() {
        return "DSP message" +
            " src: " + (int) src +
            ", objId: " + objId +
            "(" + (objId >> 8) + "|" + (objId & 0xff) + "), " +
            (int) arg1 + " " + (int) arg2 + " " + value;
    }

    // for ByteProvider interface
    @Override
    public byte firstByte() {
        // arg1 and arg2 double as the first and second bytes that ByteProvider exposes.
        return arg1;
    }

    @Override
    public byte secondByte() {
        return arg2;
    }
}
