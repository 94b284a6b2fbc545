/*
 * Holds one DSP frame: four setting bytes, a source and a destination channel, and a 16-bit
 * amount, written and read in that order. accept hands the frame to the visitor's setStream, which
 * in ProtocolFactory attaches a new DspTypeInfo header. The ByteProvider methods expose the two
 * channels as bytes.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.io.ByteProvider;
import lorviDex.message3.Message;
import lorviDex.message3.MessageVisitor;
import lorviDex.util.StringUtils;

/**
 * DSP frame
 */
public final class DspSettings extends Message<DspTypeInfo> implements ByteProvider {

    /**
     * A frame that is built rather than read starts with mode and routing at 4 and both levels at
     * 0.
     */
    public byte mode = 4, inputLevel, outputLevel, routing = 4;

    public int sourceChannel;
    public int destChannel;
    public int amount;

    public DspSettings() {
        super();
    }

    @Override
    public final PacketBuffer toBuffer() {
        PacketBuffer out = super.toBuffer();
        out.writeByte(mode);
        out.writeByte(inputLevel);
        out.writeByte(outputLevel);
        out.writeByte(routing);
        out.writeByte((byte) sourceChannel);
        out.writeByte((byte) destChannel);
        out.writeShort(amount);
        return out;
    }

    @Override
    public final void readFrom(PacketBuffer buffer) {
        super.readFrom(buffer);
        mode = buffer.readByte();
        inputLevel = buffer.readByte();
        outputLevel = buffer.readByte();
        routing = buffer.readByte();
        // Masking keeps channels in 0..255, so firstByte and secondByte can cast them back to the
        // same byte.
        sourceChannel = buffer.readByte() & 0xff;
        destChannel = buffer.readByte() & 0xff;
        amount = buffer.readShort();
    }

    @Override
    public final void accept(MessageVisitor visitor) {
        visitor.setStream(this);
    }

    @Override
    public final String toString() {
        // The leading -9 is the same byte that DspTypeInfo writes after the base header.
        return String.format("DSP %s %s %s %s %s | %s %s %d", StringUtils.toHex((byte) -9), StringUtils.toHex(mode), StringUtils.toHex(inputLevel), StringUtils.toHex(outputLevel), StringUtils.toHex(routing),
                StringUtils.toHex((byte) sourceChannel), StringUtils.toHex((byte) destChannel), amount);
    }

    @Override
    public final byte firstByte() {
        return (byte) sourceChannel;
    }

    @Override
    public final byte secondByte() {
        return (byte) destChannel;
    }
}
