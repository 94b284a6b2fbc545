/*
 * Serialises a label-set message by appending a mode byte, a channel byte and a fixed-width label
 * to the base system message buffer; no read path is defined.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

public final class ChannelLabelSet extends SysMessage {
	/** Label mode */
	public int mode;
	/** Channel the label is set for */
	public int channel;
	/** Label to set, written into 17 bytes */
	public String name;

	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeByte((byte) mode);
		pb.writePadding(2);
		pb.writeByte((byte) channel);
		pb.writePadding(1);
		// The label is encoded with the platform default charset and must be non-null before
		// toBuffer is called.
		pb.writeFixed(name.getBytes(), 17);
		return pb;
	}

	@Override public final int getType() { return 0x25; }
	@Override public final byte getCode() { return 0x19; }
	/**
	 * 1 mode + 2 padding + 1 channel + 1 padding + 17 label = 22 bytes, which is 0x16.
	 */
	@Override public final int payloadLength() { return 0x16; }
}
