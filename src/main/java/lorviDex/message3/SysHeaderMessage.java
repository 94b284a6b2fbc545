/*
 * System message with code 4 whose payload starts with two bytes, the value of getSubCode() and
 * then subCode.
 */
package lorviDex.message3;

import lorviDex.buffer2.PacketBuffer;

public abstract class SysHeaderMessage extends SysMessage {

	public byte subCode;

    public void readFrom(PacketBuffer src) {
        // The first byte is consumed without being checked against getSubCode.
        src.readByte();
        subCode = src.readByte();
    }

    public PacketBuffer toBuffer() {
        PacketBuffer buffer = super.toBuffer();
        buffer.writeByte(getSubCode());
        buffer.writeByte(subCode);
        return buffer;
    }

    @Override
    public final byte getCode() {
        return 4;
    }

    /**
     * Covers the two leading bytes. Subclasses add the size of their extra data.
     */
    public int payloadLength() {
        return 2;
    }

    public abstract byte getSubCode();
}
