package lorviDex.util4;

import java.io.ByteArrayOutputStream;

/**
 * Output buffer that starts on a fixed 5-byte array and returns to it on reset, so short messages
 * reuse one allocation.
 */
public final class SmallByteBuffer extends ByteArrayOutputStream {
    private final byte[] smallBuf = new byte[5];

    public SmallByteBuffer() {
        super(5);
        // Replaces the array allocated by the superclass constructor so that reset can compare
        // against the shared array.
        this.buf = this.smallBuf;
    }

    @Override
    public final synchronized void reset() {
        // Count is cleared first; a grown array is then dropped in favour of the 5-byte one.
        super.reset();
        // fall back to the small buffer once it has grown
        if (this.buf.length > this.smallBuf.length) {
            this.buf = this.smallBuf;
        }

    }
}
