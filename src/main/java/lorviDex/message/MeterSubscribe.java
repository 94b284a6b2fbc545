/*
 * Requests a meter subscription by sending a single two-byte meter id after the system header.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

public final class MeterSubscribe extends SysMessage {
	public int meterId;

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		// The short is widened into an int; toBuffer writes it back as two bytes.
		meterId = pb.readShort();
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeShort(meterId);
		return pb;
	}

	@Override public final String toString() { return "Meter subscribe at " + meterId; }

	@Override public final int getType() { return 1; }
	@Override public final byte getCode() { return 0; }
	@Override public final int payloadLength() { return 2; }
}
