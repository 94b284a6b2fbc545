package lorviDex.codec;

/**
 * Big-endian 16-bit fields inside byte arrays.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static void putShort(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    public static int getShort(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }
}
