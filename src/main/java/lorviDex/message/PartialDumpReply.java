/*
 * Carries one partial dump as a type byte, an id byte and a variable block of data. readFrom and
 * payloadLength both count those two leading bytes, and toString chooses a text for each known
 * type, mostly followed by the data in hex.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;
import lorviDex.util.StringUtils;

public final class PartialDumpReply extends SysMessage {
	public int id;
	/**
	 * Defaults to 5, which toString reports as a channel dump.
	 */
	public byte type = 0x5;
	public byte[] data = new byte[0];

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		type = pb.readByte();
		// Stored as an int, but toBuffer writes only its low byte.
		id = pb.readByte();
		// Subtracts the two bytes already taken by type and id; for example a payload length of 10
		// leaves 8 data bytes.
		data = pb.readBytes(header.payloadLength - 2);
	}

	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeByte(type);
		pb.writeByte((byte) id);
		pb.writeBytes(data);
		return pb;
	}

	/**
	 * Mirrors readFrom: two leading bytes plus the data.
	 */
	@Override public final int payloadLength() { return data.length + 2; }

	@Override
	public final String toString() {
		switch (type) {
		case 0:
			// Example: id 39 gives 39 - 3 - 32 - 4 + 1 = 1.
			int mix = id - 0x3 - 0x20 - 0x4 + 1;
			return "Sends dump Mix " + mix + ": " + StringUtils.toHexSpaced(data, data.length);
		case 1:
			return "PEQ dump " + id + " " + StringUtils.toHexSpaced(data, data.length);
		case 0x2:
			return "Comp dump  " + id + " " + StringUtils.toHexSpaced(data, data.length);
		case 0x3:
			return "Gate dump " + id + " " + StringUtils.toHexSpaced(data, data.length);
		case 0x4:
			return "GEQ dump " + id;
		case 0x5:
			return "Channel dump " + id + " " + StringUtils.toHexSpaced(data, data.length);
		case 0x6:
			// Shows only the second data byte, masked to the range 0 to 255.
			return "FX dump " + (data[1] & 0xff);
		case 0x8:
			return "Preamp dump " + id + " " + StringUtils.toHexSpaced(data, data.length);
		default:
			return "Partial dump - unknown type: " + type + ", id: " + id;
		}
	}

	@Override public final int getType() { return 0x9; }
	@Override public final byte getCode() { return 0x7; }
}
