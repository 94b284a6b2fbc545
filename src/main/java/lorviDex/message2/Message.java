package lorviDex.message2;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.codec.ByteCodec;

/**
 * Addressed frame: 0x7F, source id, destination id, method, body length (16 bits each, big-endian), body.
 */
public class Message {
    public static final byte MARKER = 0x7F;
    public static final int HEADER_SIZE = 9;

    public int src;
    public int dest;
    public int method;
    public byte[] body = new byte[0];

    public PacketBuffer serialize() {
        byte[] frame = new byte[HEADER_SIZE + body.length];
        frame[0] = MARKER;
        ByteCodec.putShort(frame, 1, src);
        ByteCodec.putShort(frame, 3, dest);
        ByteCodec.putShort(frame, 5, method);
        ByteCodec.putShort(frame, 7, body.length);
        System.arraycopy(body, 0, frame, HEADER_SIZE, body.length);
        return new PacketBuffer(frame);
    }

    @Override
    public String toString() {
        return src + " -> " + dest + " method " + method + " (" + body.length + " bytes)";
    }
}
