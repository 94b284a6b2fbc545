/*
 * Carries a fixed 34-byte payload after the sub-coded system header, sending the built-in bytes or
 * the bytes last read from a buffer.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysHeaderMessage;

public class ConsoleSubscribe extends SysHeaderMessage {
	private byte[] payload = {
			0x00, 0x00, (byte) 250, (byte) 193, 0x23, 0x06, 0x04, 0x00, 0x00, 0x28, (byte) 209, 0x04, 0x1c, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		// Reads exactly as many bytes as the current array holds, so the array must stay 34 bytes
		// long to agree with payloadLength.
		payload = pb.readBytes(payload.length);
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeBytes(payload);
		return pb;
	}

	@Override public final int payloadLength() { return super.payloadLength() + 34; }

	@Override public final int getType() { return 0x19; }
	@Override public byte getSubCode() { return 0x15; }
	@Override public String toString() { return "Console subscribe"; }
}
