package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

public final class TokenHello extends SysMessage {
	public int token;

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		token = pb.readShort();
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeShort(token);
		return pb;
	}

	@Override public final String toString() { return "Token hello " + token; }

	@Override public final int getType() { return 1; }
	@Override public final byte getCode() { return 0; }
	@Override public final int payloadLength() { return 2; }
}
