/*
 * System message with an opaque payload: readFrom copies header.payloadLength bytes, and toBuffer
 * writes the header followed by the data. Unlike SysMessage.toBuffer, it calls header.toBuffer
 * directly, so header.subtype keeps its current value instead of being set from getCode.
 */
package lorviDex.message3;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.util.StringUtils;

public final class SysDataMessage extends SysMessage {

    public byte[] data;
	private int type = -1;

    @Override
    public final void readFrom(PacketBuffer src) {
        super.readFrom(src);
        // The header must already be parsed by the caller, because super.readFrom reads nothing. A
        // zero length yields an empty array rather than null.
        if (header.payloadLength > 0) {
            data = src.readBytes(header.payloadLength);
        }
        else {
            data = new byte[]{};
        }
    }

    @Override
    public final PacketBuffer toBuffer() {
        // The length is set before header.toBuffer because the header sizes the buffer from it.
        // For example, 6 data bytes give a 10-byte buffer.
        header.payloadLength = payloadLength();
        PacketBuffer buffer = header.toBuffer();
        if (data != null) buffer.writeBytes(data);
        return buffer;
    }

    @Override
	public final int getType() {
		return type;
	}

	@Override
	protected final int payloadLength() {
		return (data == null ? 0 : data.length);        
	}
	
	@Override
	public final String toString() {
		return String.format("SYS %s %s {%d} %s",
                StringUtils.toHex((byte) 127),
                StringUtils.toHex(header.subtype),
                header.payloadLength, StringUtils.toHexSpaced(data, data.length));
	}

    @Override
    public final byte getCode() {
        return 0;
    }
}
