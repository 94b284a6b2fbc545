package lorviDex.buffer2;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class PacketBufferTest {

    @Test
    public void valuesAreLittleEndian() {
        PacketBuffer out = new PacketBuffer(16);
        out.writeShort(0x1234);
        out.writeInt(0x00020001);
        assertArrayEquals(new byte[]{0x34, 0x12, 0x01, 0x00, 0x02, 0x00}, out.toByteArray());

        PacketBuffer in = new PacketBuffer(new byte[]{1, 0, 0, 0, 2, 0, 0, 0});
        assertEquals(0x0000000200000001L, in.readLong());
        assertEquals(0x1234, PacketBuffer.readShortAt(new byte[]{0x34, 0x12}, 0));
    }

    @Test
    public void fixedFieldsAreCutOrFilledWithZeros() {
        PacketBuffer out = new PacketBuffer(8);
        out.writeFixed("abcdef".getBytes(), 3);
        out.writeFixed("xy".getBytes(), 4);
        assertArrayEquals(new byte[]{'a', 'b', 'c', 'x', 'y', 0, 0}, out.toByteArray());
    }

    @Test
    public void setLimitDropsTheBytesAlreadyRead() {
        PacketBuffer buffer = new PacketBuffer(8);
        buffer.append(new byte[]{1, 2, 3, 4, 5}, 0, 5);
        buffer.readShort();
        buffer.setLimit(2);
        assertEquals(0, buffer.position());
        assertEquals(3, buffer.remaining());
        assertEquals(3, buffer.readByte());
    }
}
