/*
 * Encodes a link between two channels as two channel bytes, a linked flag, padding and an int
 * parameter, and decodes the same layout.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

public final class LinkChannel extends SysMessage {
	public byte sourceChannel, targetChannel;
	public boolean linked;
	/**
	 * Sent as it stands when the caller never sets it.
	 */
	public int param = -7199;

	@Override public final void readFrom(PacketBuffer pb) {
		sourceChannel = pb.readByte();
		targetChannel = pb.readByte();
		linked = pb.readBool();
		// Three padding bytes follow the flag, matching writePadding(3) in toBuffer.
		pb.skipRead(3);
		param = (int) pb.readInt();
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeByte(sourceChannel);
		pb.writeByte(targetChannel);
		// The flag goes out as 1 or 0; readBool turns it back into a boolean.
		pb.writeByte(linked ? (byte) 1 : (byte) 0);
		pb.writePadding(3);
		pb.writeInt(param);
		return pb;
	}

	@Override
	public final String toString() {
		return "Link Channel " + sourceChannel + " / " + targetChannel + " -> " + linked;
	}

	@Override public final int getType() { return 0x2d; }
	@Override public final byte getCode() { return 0x9; }
	/**
	 * 1 + 1 + 1 flag + 3 padding + 4 int = 10 bytes.
	 */
	@Override public final int payloadLength() { return 10; }
}
