package lorviDex.codec2;

import lorviDex.util.ByteStream;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class TypeCodecTest {

    @Test
    public void bytesReadBackAsEncoded() throws Exception {
        TypeCodec.BytesCodec codec = new TypeCodec.BytesCodec();
        byte[] value = {1, 2, 3};
        byte[] frame = new byte[5 + codec.size(value)];
        codec.encode(frame, value);
        ByteStream in = new ByteStream(frame);
        in.skipWrite(frame.length);
        in.skipRead(6);
        assertArrayEquals(value, codec.decode(frame[5], in));
    }
}
