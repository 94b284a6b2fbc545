/*
 * System message carrying DSP settings as an 8-byte payload with code 3. The settings object comes
 * from the visitor and is made to accept it on construction. On the wire, the settings' own
 * serialized form loses its first byte: readFrom adds a leading zero byte before parsing, and
 * toBuffer drops the first byte after serializing.
 */
package lorviDex.message3;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message.DspSettings;

public final class SysDspMessage extends SysMessage {
	public final DspSettings stream;
	
	public SysDspMessage(MessageVisitor visitor) {
		this.stream = visitor.getStream();
        this.stream.accept(visitor);
	}

    @Override
    public final void readFrom(PacketBuffer src) {
        super.readFrom(src);
        // The 8 bytes land at offset 1 of a 9-byte array, so the settings parser sees a leading
        // zero byte.
        byte[] range = src.readBytes(8);
        byte[] tmp = new byte[9];
        System.arraycopy(range, 0, tmp, 1, range.length);
        stream.readFrom(new PacketBuffer(tmp));    
    }

    @Override
    public final PacketBuffer toBuffer() {
        PacketBuffer buffer = super.toBuffer();
        // Skips byte 0 of the settings' data. The header already sized the buffer at 4 + 8 = 12
        // bytes.
        byte[] tmp = stream.toBuffer().getData();
        buffer.writeRange(tmp, 1, tmp.length - 1);        
        return buffer;
    }

    @Override
	public final String toString() {
		return "SysDSP: " + stream.toString();
	}

    @Override
    public final int getType() {
        return 30;
    }

    @Override
    public final byte getCode() {
        return 3;
    }

    @Override
    protected final int payloadLength() {
        return 8;
    }
}
