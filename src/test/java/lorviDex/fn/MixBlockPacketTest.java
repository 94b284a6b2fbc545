package lorviDex.fn;

import lorviDex.buffer2.PacketBuffer;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MixBlockPacketTest {

    @Test
    public void requestIsTheHeaderThenRunsOfSetAndClearBytes() {
        byte[] data = new MixBlockPacket().encode().getData();
        assertEquals(8192 + 6, data.length);
        assertEquals(0x7f, data[0]);
        assertEquals(10, data[1]);
        assertEquals(8192, PacketBuffer.readShortAt(data, 2));

        int p = 6;
        for (int end = p + 0x80; p < end; p++) assertEquals((byte) 0xFF, data[p]);
        for (int end = p + 0x26; p < end; p++) assertEquals(0, data[p]);
        assertEquals(0x10, data[p++]);
        assertEquals(0x28, data[p++]);
        assertEquals((byte) 0xAA, data[p++]);
        for (int end = p + 7 + 3 * 16; p < end; p++) assertEquals(0, data[p]);
        assertEquals((byte) 0xFF, data[p]);
        // The runs fill 1568 bytes and end on a set run; the rest of the body stays clear.
        assertEquals((byte) 0xFF, data[6 + 1568 - 1]);
        assertEquals(0, data[6 + 1568]);
    }
}
