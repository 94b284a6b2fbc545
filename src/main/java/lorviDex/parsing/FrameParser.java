/*
 * Removes the escape layer from incoming chunks and appends the payload to a buffer that
 * subclasses read. Input is dropped until the first frame start. After that, a -33 followed by a
 * byte it does not recognise is kept together with that byte. state and pendingType persist
 * between parse calls, so an escape split across two chunks is still handled.
 */
package lorviDex.parsing;

import lorviDex.util.ByteStream;

public class FrameParser
{
    protected final ByteStream buffer;
    /**
     * 1 right after an unconsumed -33, otherwise 0.
     */
    private int state;
    /**
     * -1 until the first frame start. After that it holds the last frame type; only its sign is
     * checked here, and it decides whether bytes are kept.
     */
    private byte pendingType;
    protected final FrameListener listener;

    public void parse(final byte[] data, final int length) {
        // Grows the buffer so all length input bytes fit even if none are dropped.
        final int missing = length - (this.buffer.getData().length - this.buffer.getWritePos());
        if (missing > 0) {
            this.buffer.grow(missing);
        }
        // -33 escapes: followed by -34 it is a literal -33, by -48..-35 it starts a frame
        for (int i = 0; i < length; ++i) {
            final byte b = data[i];
            if (this.state == 0 && b == -33) {
                this.state = 1;
            }
            else {
                // A second -33 in a row leaves state at 1, and inside a frame one -33 is written.
                if (this.state == 1 && b != -33) {
                    this.state = 0;
                    if (b == -34) {
                        this.buffer.writeByte((byte)(-33));
                        continue;
                    }
                    if (b >= -48 && b <= -35) {
                        // The type is the low nibble. For example, -44 (0xD4) gives type 4, and
                        // the range -48..-35 maps to 0..13.
                        this.pendingType = (byte)(b & 0xF);
                        if (this.listener != null) {
                            this.listener.onStart();
                            continue;
                        }
                        continue;
                    }
                    else if (this.pendingType >= 0) {
                        this.buffer.writeByte((byte)(-33));
                    }
                }
                if (this.pendingType < 0) {
                    continue;
                }
                this.buffer.writeByte(b);
            }
        }
    }

    public FrameParser(final FrameListener listener) {
        this.state = 0;
        this.pendingType = -1;
        this.buffer = new ByteStream(2500);
        this.listener = listener;
    }
}
