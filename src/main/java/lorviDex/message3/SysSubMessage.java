/*
 * Sub-message under code 4: a kind byte, a subCode byte, then optional data. readFrom reads these
 * fields itself without calling the parent parser, and the header's payload length decides how
 * many data bytes follow.
 */
package lorviDex.message3;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.util.StringUtils;

public class SysSubMessage extends SysHeaderMessage {

	public byte kind;
	public byte[] data = new byte[]{};

    public SysSubMessage() {
        kind = -1;
    }

    public SysSubMessage(byte kind) {
        this.kind = kind;        
    }

    public final void readFrom(PacketBuffer src) {
        kind = src.readByte();
        subCode = src.readByte();

        // The 2 subtracted is for the kind and subCode bytes. With a length of 2 or less, data
        // keeps its current array.
        if (header.payloadLength > 2) {
            data = src.readBytes(header.payloadLength - 2);
        }
    }

    public final PacketBuffer toBuffer() {
        // For example, with 3 data bytes this produces 127, 4, 5, 0, the kind, subCode, then the
        // data, in a 9-byte buffer.
        PacketBuffer buffer = super.toBuffer();
        buffer.writeBytes(data);        
        return buffer;
    }

    public final int payloadLength() {
        return super.payloadLength() + data.length;
    }

    @Override
    public final byte getSubCode() {
        return kind;
    }

    @Override
	public String toString() {
		return "SYS SUB " + kind + ": " + StringUtils.toHexSpaced(data, data.length);
	}

    @Override
    public int getType() {
        return -1;
    }
}
