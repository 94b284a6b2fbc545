package lorviDex.textio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteCursorTest {

    @Test
    public void byteFfIsReadAsDataNotAsEnd() {
        ByteCursor cursor = new ByteCursor(new byte[] {'a', (byte) 0xFF, 'b'});
        assertEquals('a', cursor.readByte());
        assertEquals(0xFF, cursor.readByte());
        assertEquals('b', cursor.readByte());
        assertEquals(-1, cursor.readByte());
    }
}
