/*
 * Four-byte system header: the marker byte 127, the subtype, then the payload length as a
 * little-endian short.
 */
package lorviDex.message3;

import lorviDex.buffer2.PacketBuffer;

public final class SysHeader extends NetHeader {
	public byte subtype; 
	public int payloadLength;
	
	public final PacketBuffer toBuffer() {
        PacketBuffer buffer = super.toBuffer();
		buffer.writeByte((byte) 127);
		buffer.writeByte(subtype);	    
		buffer.writeShort(payloadLength);
		return buffer;
	}
	
	@Override
	public final int getType() {
		// Reports the total size, so NetHeader allocates exactly header plus payload. For example,
		// a 5-byte payload gives 9.
		return 4 + payloadLength;
	}

    @Override
    public String toString() {
        return "Type: Sys";
    }

}
