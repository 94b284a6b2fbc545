package lorviDex.protocol2;

import lorviDex.codec2.TypeCodec;
import lorviDex.util.IntegerUtils;

public final class Codec
{
    /**
     * Two bytes only: the escape byte followed by 0xD0 OR command.
     */
    public static byte[] encodeCommand(final int command) {
        final byte[] array = new byte[2];
        writeEscape(array, 0, command);
        return array;
    }
    
    /**
     * Layout is a marker byte, a big-endian int and the codec's bytes, which the codec writes
     * itself at its own offset.
     */
    public static <T> byte[] encodeValue(final int id, final TypeCodec<T> typeCodec, final T val) {
        final byte[] array = new byte[5 + typeCodec.size(val)];
        array[0] = -41;
        array[1] = (byte)(id >>> 24);
        array[2] = (byte)(id >> 16);
        array[3] = (byte)(id >> 8);
        array[4] = (byte)id;
        typeCodec.encode(array, val);
        return escapeBytes(array);
    }

    public static void writeEscape(final byte[] data, final int offset, final int command) {
        data[offset] = -33;
        // command should fit in the low four bits; larger values spill into the 0xD0 bits.
        data[offset + 1] = (byte)(0xD0 | command);
    }

    public static byte[] escapeBytes(byte[] data) {
        // an escape byte followed by a control byte gets a filler inserted after it
        boolean escaped = false;
        for (int i = 0; i < data.length; ++i) {
            if (data[i] == -33) {
                escaped = true;
            }
            else {
                if (escaped && data[i] >= -48 && data[i] <= -34) {
                    // Skips the inserted byte; the array is replaced, so the loop bound grows with
                    // it.
                    data = IntegerUtils.insertFiller(data, i++);
                }
                escaped = false;
            }
        }
        return data;
    }
}
