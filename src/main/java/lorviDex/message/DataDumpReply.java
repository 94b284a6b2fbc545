/*
 * Holds a raw data block of any length after the system message header.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

public final class DataDumpReply extends SysMessage {
	public byte[] data = new byte[0];

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		// The block spans the header's whole payload length, and payloadLength() returns
		// data.length, so a read followed by a write keeps the size; a zero length gives an empty
		// array.
		data = pb.readBytes(header.payloadLength);
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeBytes(data);
		return pb;
	}

	@Override public final int payloadLength() { return data.length; }

	@Override public final int getType() { return 0x07; }
	@Override public final byte getCode() { return 0x06; }
	@Override public final String toString() { return "Data dump reply"; }
}
