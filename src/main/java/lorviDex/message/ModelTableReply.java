/*
 * Carries a fixed 12-byte table after the system header.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;
import lorviDex.util.StringUtils;

public final class ModelTableReply extends SysMessage {
	public byte[] table = {0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x02, 0x00, 0x00, 0x03, 0x00, 0x00};

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		// Consumes as many bytes as the current array holds, 12 by default, so swapping in another
		// array changes how much is read.
		table = pb.readBytes(table.length);
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeBytes(table);
		return pb;
	}

	@Override public final String toString() { return "Unknown1 reply: " + StringUtils.toHexSpaced(table, table.length); }

	@Override public final int getType() { return 0x15; }
	@Override public final byte getCode() { return 0x12; }
	/**
	 * Constant 12, so table must stay 12 bytes long for toBuffer to write what payloadLength
	 * reports.
	 */
	@Override public final int payloadLength() { return 12; }
}
