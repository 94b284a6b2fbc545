/*
 * Reads a setting's value from a packet's bytes and encodes a value into a slash-separated name
 * under the setting's label. The byte count picks the layout for both.
 */
package lorviDex.setting;

import lorviDex.io.ByteProvider;

final public class ValueCodec
{
    public @interface CodecTag
    {}
    private final String prefix;
    private final @CodecTag int byteCount;

    public ValueCodec(String label, @CodecTag final int bytes)
    {
        prefix = label;
        byteCount = bytes;
    }

    public int readValue(ByteProvider prov)
    {
        switch (byteCount)
        {
            // Count 0 and any unknown count read the first byte, and count 1 reads the second.
            // Count 2 reads a little-endian pair, so bytes 0x34 and 0x12 give 0x1234.
            case 0:
                return prov.firstByte() & 0xff;
            case 1:
                return prov.secondByte() & 0xff;
            case 2:
                int result = prov.firstByte() & 0xff;
                int temp = prov.secondByte() & 0xff;
                temp <<= 8;
                return temp | result;
            default:
                return prov.firstByte() & 0xff;
        }
    }

    public String formatValue(int value)
    {
        switch (byteCount)
        {
            case 1:
                return prefix + '/' + value + "/0";
            case 2:
                // Value 300 encodes as label/44/1/0, since its low byte is 44 and its high byte is
                // 1.
                return prefix + '/' + (value & 0xff) + '/' + ((value >> 8) & 0xff) +
                        "/0";
            default:
                // Every count other than 1 and 2, including 0, pads with two zeros, as in
                // label/5/0/0.
                return prefix + '/' + value + "/0/0";
        }
    }
}
