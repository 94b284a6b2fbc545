/*
 * Serialises a scene-name message as an index, an inverted lock flag, padding and a fixed-width
 * name; no read path is defined.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

public class SceneNameSet extends SysMessage {
	/** Scene location to set name for */
	public int sceneIndex;
	/** Written into 32 bytes */
	public String name;
	/** Sent inverted: 1 when not set */
	public boolean locked = false;

	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeShort(sceneIndex);
		pb.writeByte(locked ? (byte) 0 : (byte) 1);
		pb.writePadding(5);
		// name must be non-null; its bytes use the platform default charset.
		pb.writeFixed(name.getBytes(), 32);
		return pb;
	}

	@Override public final int getType() { return 0x1D; }
	@Override public final byte getCode() { return 0x17; }
	/**
	 * 2 index + 1 flag + 5 padding + 32 name = 40 bytes.
	 */
	@Override public int payloadLength() { return 40; }
}
