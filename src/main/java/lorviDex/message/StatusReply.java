/*
 * Carries a fixed six-byte status block after the system header.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;
import lorviDex.util.StringUtils;

public final class StatusReply extends SysMessage {
	public byte[] status = new byte[] { 1, 0, 0, 0, 0, 0 };

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		// Consumes as many bytes as the current array holds, 6 by default.
		status = pb.readBytes(status.length);
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeBytes(status);
		return pb;
	}

	@Override public final String toString() { return "Unknown2 reply: " + StringUtils.toHexSpaced(status, status.length) ; }

	@Override public final int getType() { return 0x17; }
	@Override public final byte getCode() { return 0xe; }
	/**
	 * Constant 6, so status must stay six bytes long for toBuffer to match.
	 */
	@Override public final int payloadLength() { return 6; }
}
