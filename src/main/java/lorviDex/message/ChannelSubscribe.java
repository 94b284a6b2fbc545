/*
 * Carries a 34-byte subscription mask after the sub-coded system header; the default mask is sent
 * as it stands unless readFrom replaces it with bytes taken from a buffer.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysHeaderMessage;

public class ChannelSubscribe extends SysHeaderMessage {
	/**
	 * The length of this array, 34, sets how many bytes readFrom consumes; any replacement must
	 * stay 34 bytes long to match the +34 in payloadLength.
	 */
	public byte[] subscription = {
			0x00, 0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0x9f, 0xf,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			(byte) 0xe0, 0x3, (byte) 0xc0, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x7f};

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		subscription = pb.readBytes(subscription.length);
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeBytes(subscription);
		return pb;
	}

	@Override public final int payloadLength() { return super.payloadLength() + 34; }

	@Override public final int getType() { return 0x18; }
	@Override public byte getSubCode() { return 0x13; }
	@Override public String toString() { return "Channel subscribe"; }
}
