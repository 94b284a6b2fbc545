package lorviDex.stream;

import lorviDex.util.ByteStream;

/**
 * Collects bytes of a stream into a buffer until {@code bytesNeeded} more bytes have arrived; the
 * subclass then reads them and sets how many it needs next.
 */
public abstract class StreamDecoder {

    protected final ByteStream buffer;
    /** bytes still needed before the subclass can read; 0 when they are all in the buffer */
    protected int bytesNeeded;

    protected StreamDecoder() {
        buffer = createBuffer();
    }

    public abstract ByteStream createBuffer();

    /**
     * Copies up to {@code bytesNeeded} bytes from data[offset..end) into the buffer and returns the
     * offset of the first byte not taken.
     */
    protected final int consume(final byte[] data, final int offset, final int end) {
        int count = Math.min(bytesNeeded, end - offset);
        if (count <= 0) {
            return offset;
        }
        int free = buffer.capacity() - buffer.getWritePos();
        if (count > free) {
            buffer.grow(count - free);
        }
        buffer.writeRange(data, offset, count);
        bytesNeeded -= count;
        return offset + count;
    }
}
