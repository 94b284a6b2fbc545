/*
 * Describes a file list request that reads two extra bytes past the SysHeaderMessage fields and
 * counts them in payloadLength. toBuffer assigns the inherited subCode field just before the
 * superclass encodes, overwriting whatever it held.
 */
package lorviDex.usb2;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysHeaderMessage;

public final class StFileListRequest extends SysHeaderMessage {

	public StFileListRequest() {}

	@Override
	public final void readFrom(PacketBuffer buf) {
		super.readFrom(buf);
		// The two extra bytes are consumed and discarded so the buffer ends up past this message.
		buf.readByte();
		buf.readByte();
	}

	@Override
	public final PacketBuffer toBuffer() {
		subCode = 0x64;
		return super.toBuffer();
	}

	@Override
	public final int getType() {
		return 38;
	}

	@Override
	public final byte getSubCode() {
		return 0x1B;
	}

	@Override
	public final int payloadLength() {
		return super.payloadLength() + 2;
	}

	@Override
	public final String toString() {
		return "UsbStFileListReq";
	}
}
