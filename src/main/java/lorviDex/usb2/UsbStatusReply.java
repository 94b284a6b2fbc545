/*
 * Carries four single-byte USB status values after the SysMessage header. readFrom and toBuffer
 * both use the order mt, st, stRec, global, which is the reverse of the field declarations.
 * Reordering either method alone would swap values, and payloadLength stays fixed at 4, one per
 * byte.
 */
package lorviDex.usb2;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

public final class UsbStatusReply extends SysMessage {

	public byte global = 0;
	public byte stRec = 0;
	public byte st = 0;
	public byte mt = 0;

	@Override
	public final void readFrom(PacketBuffer buf) {
		super.readFrom(buf);
		mt = buf.readByte();
		st = buf.readByte();
		stRec = buf.readByte();
		global = buf.readByte();
	}

	@Override
	public final PacketBuffer toBuffer() {
		PacketBuffer buf = super.toBuffer();
		buf.writeByte(mt);
		buf.writeByte(st);
		buf.writeByte(stRec);
		buf.writeByte(global);
		return buf;
	}

	@Override
	public final int getType() {
		return 32;
	}

	@Override
	public final byte getCode() {
		return (byte) 0x0A;
	}

	@Override
	public final int payloadLength() {
		return 4;
	}

	@Override
	public final String toString() {
	    return "USB status Global: " + global + ", St: " + st + ", StRec: " + stRec + ", Mt: " + mt;
	}
}
