/*
 * Reads and writes a fixed 32-byte description block holding three 4-byte codes, a flags byte and
 * a 19-byte device name.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;
import lorviDex.util.StringUtils;

import java.util.Arrays;

/**
 * Every field starts null except flags, so all of them must be set before toBuffer is called.
 */
public final class RemoteInfoReply extends SysMessage {
	/** 4 bytes */
	public byte[] modelCode;
	/** 4 bytes */
	public byte[] firmwareCode;
	/** 4 bytes */
	public byte[] hardwareCode;
	public byte flags;
	/** Device name, read from 19 bytes */
	public String deviceName;

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		modelCode = pb.readBytes(4);
		firmwareCode = pb.readBytes(4);
		hardwareCode = pb.readBytes(4);
		flags = pb.readByte();
		// The name always takes 19 bytes from the buffer, whatever its text length.
		deviceName = StringUtils.fromNullTerminated(pb.readBytes(19));
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeBytes(modelCode);
		pb.writeBytes(firmwareCode);
		pb.writeBytes(hardwareCode);
		pb.writeByte(flags);
		// Arrays.copyOf pads with zero bytes or truncates to exactly 19, so the block stays 32
		// bytes long.
		pb.writeBytes(Arrays.copyOf(deviceName.getBytes(), 19));
		return pb;
	}

	@Override public final int getType() { return 0x1C; }
	@Override public final byte getCode() { return 0xC; }
	/**
	 * 4 + 4 + 4 + 1 + 19 = 32.
	 */
	@Override public final int payloadLength() { return 4 + 4 + 4 + 1 + 19; }
	@Override public final String toString() { return "Remote info reply"; }
}
