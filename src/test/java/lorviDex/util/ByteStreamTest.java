package lorviDex.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ByteStreamTest {

    private static final byte M = (byte) 0xA5;

    @Test
    public void markerIsFoundRightAfterAPartialMatch() {
        ByteStream in = new ByteStream(new byte[]{7, M, 7, M, M, M, 9});
        assertTrue(in.matchesAll((byte) 7, M, M, M));
        assertEquals(6, in.getReadPos());
    }

    @Test
    public void dataEndingInsideAMarkerIsNoMatch() {
        ByteStream in = new ByteStream(new byte[]{1, 7, M});
        assertFalse(in.matchesAll((byte) 7, M, M, M));
    }
}
