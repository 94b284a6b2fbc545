/*
 * Answers a password check with two bytes, a leading byte that is always written as 0 followed by
 * the status.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

public final class ValidatePasswordReply extends SysMessage {
	public byte status = 1;

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		// The first byte is read and discarded; toBuffer writes 0 in its place.
		pb.readByte();
		status = pb.readByte();
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeByte((byte) 0x0);
		pb.writeByte(status);
		return pb;
	}

	@Override public final String toString() { return "Validate password reply: " + status; }

	@Override public final int getType() { return 0x13; }
	@Override public final byte getCode() { return 0x2; }
	@Override public final int payloadLength() { return 0x2; }
}
