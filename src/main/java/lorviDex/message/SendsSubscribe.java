/*
 * Carries a 34-byte sends subscription payload after the sub-coded system header, sending the
 * default bytes unless readFrom replaces them.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysHeaderMessage;
import lorviDex.util.StringUtils;

public class SendsSubscribe extends SysHeaderMessage {
	public byte[] payload = {0x00, 0x00, (byte) 0xff, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00};

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		// Reads as many bytes as the current array holds, 34 by default, to match the +34 in
		// payloadLength.
		payload = pb.readBytes(payload.length);
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeBytes(payload);
		return pb;
	}

	@Override public final int payloadLength() { return super.payloadLength() + 34; }

	/**
	 * Labels the message with the fourth payload byte in hex; after a read, that is the received
	 * value rather than the default.
	 */
	@Override public String toString() { return "Sends Subscribe " + StringUtils.toHex(payload[3]); }

	@Override public final int getType() { return 0x1A; }
	@Override public byte getSubCode() { return 0x14; }
}
