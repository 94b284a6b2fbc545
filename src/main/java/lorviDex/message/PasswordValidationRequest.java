/*
 * Sends a six-byte password after the sub-coded system header and parses the same layout.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysHeaderMessage;
import lorviDex.util.StringUtils;

public final class PasswordValidationRequest extends SysHeaderMessage {
	public byte[] password = new byte[0];

	@Override public final void readFrom(PacketBuffer pb) {
		super.readFrom(pb);
		// Always reads six bytes, but toBuffer writes whatever password holds, which is empty by
		// default, so callers should set exactly six bytes to match payloadLength.
		password = pb.readBytes(6);
	}
	@Override public final PacketBuffer toBuffer() {
		PacketBuffer pb = super.toBuffer();
		pb.writeBytes(password);
		return pb;
	}

	@Override public final int payloadLength() { return super.payloadLength() + 6; }

	/**
	 * Prints the subCode field under the label "user", with the password bytes in hex.
	 */
	@Override public final String toString() { return "PwValidationReq user: " + subCode + ", pass: " + StringUtils.toHexSpaced(password, password.length); }

	@Override public final int getType() { return 0x12; }
	@Override public final byte getSubCode() { return 0x1; }
}
