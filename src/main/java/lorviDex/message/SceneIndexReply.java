/*
 * Carries two scene indices, next and then current, as two-byte shorts in the same order both
 * ways.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

public final class SceneIndexReply extends SysMessage {
	public int next, current;

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		// The order of these reads must match toBuffer: next first, then current.
		next = pb.readShort();
		current = pb.readShort();
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeShort(next);
		pb.writeShort(current);
		return pb;
	}

	@Override public final String toString() { return "Scene index - next: " + next + ", current: " + current; }

	@Override public final int getType() { return 0x11; }
	@Override public final byte getCode() { return 0xb; }
	/**
	 * Two shorts, 2 + 2 = 4 bytes.
	 */
	@Override public final int payloadLength() { return 4; }
}
