package lorviDex.protocol2;

import lorviDex.codec2.TypeCodec;
import lorviDex.util.IntegerUtils;

public final class Codec
{
    /**
     * Two bytes only: the escape byte followed by 0xD0 OR n.
     */
    public static byte[] encodeCommand(final int n) {
        final byte[] array = new byte[2];
        writeEscape(array, 0, n);
        return array;
    }
    
    /**
     * Layout is a marker byte, a big-endian int and the codec's bytes, which the codec writes
     * itself at its own offset.
     */
    public static <T> byte[] encodeValue(final int n, final TypeCodec<T> typeCodec, final T val) {
        final byte[] array = new byte[5 + typeCodec.size(val)];
        array[0] = -41;
        array[1] = (byte)(n >>> 24);
        array[2] = (byte)(n >> 16);
        array[3] = (byte)(n >> 8);
        array[4] = (byte)n;
        typeCodec.encode(array, val);
        return escapeBytes(array);
    }

    public static void writeEscape(final byte[] array, final int n, final int n2) {
        array[n] = -33;
        // n2 should fit in the low four bits; larger values spill into the 0xD0 bits.
        array[n + 1] = (byte)(0xD0 | n2);
    }

    public static byte[] escapeBytes(byte[] insertFiller) {
        // an escape byte followed by a control byte gets a filler inserted after it
        boolean b = false;
        for (int i = 0; i < insertFiller.length; ++i) {
            if (insertFiller[i] == -33) {
                b = true;
            }
            else {
                if (b && insertFiller[i] >= -48 && insertFiller[i] <= -34) {
                    // Skips the inserted byte; the array is replaced, so the loop bound grows with
                    // it.
                    insertFiller = IntegerUtils.insertFiller(insertFiller, i++);
                }
                b = false;
            }
        }
        return insertFiller;
    }
}
