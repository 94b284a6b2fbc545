/*
 * Defines a message of type 0 with no payload; getMagic returns a new two-byte array on every
 * call.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

public class ProbeMessage extends SysMessage {
	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
	}
	public byte[] getMagic() { return new byte[] { 37, 41 }; }
	@Override public final int getType() { return 0; }
	@Override public byte getCode() { return 0x25; }
	@Override public final int payloadLength() { return 0; }
}
