package lorviDex.message2;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.codec.ByteCodec;

/**
 * Unaddressed frame: 0xE0, payload length (16 bits, big-endian), payload. position is the number of payload
 * bytes in use.
 */
public class RawMessage {
    public static final byte MARKER = (byte) 0xE0;

    public byte[] payload = new byte[0];
    public int position;

    public PacketBuffer serialize() {
        byte[] frame = new byte[3 + position];
        frame[0] = MARKER;
        ByteCodec.putShort(frame, 1, position);
        System.arraycopy(payload, 0, frame, 3, position);
        return new PacketBuffer(frame);
    }
}
