package lorviDex.wire;

import lorviDex.util.ByteStream;

/**
 * Big-endian buffer for the wire protocol.
 */
public final class PacketBuffer extends ByteStream {

    /** Creates a buffer with the given capacity. */
    public PacketBuffer(int capacity) {
        super(capacity);
    }

    /**
     * Writes a 16-bit short to the end of the buffer
     * then increase the writing position by 2 bytes
     * @param data  data to add
     */
    public void putShort(int data) {
        // Writes at writePos directly, so the backing array must already have room for 2 more
        // bytes.
        writeShort(this.data, writePos, data);
        writePos += 2;
    }

    /** Writes the low 32 bits of {@code data}. */
    public void putLong32(long data) {
        // Only 4 bytes are written; for example 0x123456789A writes 12 34 56 78
        // 9A as 34 56 78 9A.
        writeByte((byte)((data >> 24) & 0xFF));
        writeByte((byte)((data >> 16) & 0xFF));
        writeByte((byte)((data >> 8) & 0xFF));
        writeByte((byte)(data & 0xFF));
    }

    public void putInt(int data) {
        writeByte((byte)(data >>> 24));
        writeByte((byte)(data >> 16));
        writeByte((byte)(data >> 8));
        writeByte((byte)(data));
    }

    /** Writes the low 48 bits of {@code data}. */
    public void putLong48(long data) {
        // Together with putLong32 this writes 6 bytes, bits 47 down to 0, in big-endian order.
        writeByte((byte)((data >> 40) & 0xFF));
        writeByte((byte)((data >> 32) & 0xFF));
        putLong32(data);
    }

    public int getInt() {
        // Each byte is masked before shifting so sign extension does not set the upper bits.
        return (readByte() & 0xff) << 24 | (readByte() & 0xff) << 16 | (readByte() & 0xff) << 8 | readByte() & 0xff;
    }

    public long getUnsignedInt() {
        // Widening to long with a mask keeps values at or above 2^31 positive; for example
        // 0xFFFFFFFF becomes 4294967295.
        return (long)getInt() & 0xFFFFFFFFL;
    }

    public int getUnsignedShort() {
        return (readByte() & 0xff) << 8 | readByte() & 0xff;
    }

    public short getShort() {
        return (short)((readByte() & 0xff) << 8 | readByte() & 0xff);
    }

    public long getLong48() {
        // Reads 6 bytes in big-endian order and advances readPos by 6; the top 16 bits of the
        // result are always zero.
        final long val = readLong48(data, readPos);
        readPos += 6;
        return val;
    }

    public static long readLong48(byte[] data, int r) {
        long result = 0;
        int off = 40;
        while (off >= 0) {
            result |= ((long) (data[r++] & 0xFF)) << off;
            off -= 8;
        }
        return result;
    }

    /**
     * Always reads from index 0 of the array.
     */
    public static int readInt(byte[] data) {
        int val = 0;
        int off = 24;
        int r = 0;
        while (off >= 0) {
            val |= ((data[r++] & 0xFF)) << off;
            off -= 8;
        }
        return val;
    }

    /**
     * Reads the next 6 bytes as a 48-bit value and interprets
     * its bits as a double.
     * @return the double value
     */
    public double getDouble() {
        // The top 16 bits are zero, so only doubles whose bit pattern fits in 48 bits come back
        // unchanged.
        return Double.longBitsToDouble(getLong48());
    }

    /**
     * Writes a short value to a byte array starting at offset.
     * @param data      byte array
     * @param offset    starting position (inclusive)
     * @param value     the value to write
     */
    public static void writeShort(byte[] data, int offset, int value) {
        data[offset    ] = (byte) (value >> 8);
        data[offset + 1] = (byte)  value ;
    }

    /**
     * Writes a int value to a byte array starting at offset.
     * @param data      byte array
     * @param offset    starting position (inclusive)
     * @param value     the value to write
     */
    public static void writeInt(byte[] data, int offset, int value) {
        int off = 24;
        while(off >= 0) {
            data[offset++] = (byte)(value >> off);
            off -= 8;
        }
    }
}
