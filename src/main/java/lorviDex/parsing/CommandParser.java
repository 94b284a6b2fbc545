/*
 * Turns the unescaped bytes that FrameParser collects into typed values. After the base class
 * appends a chunk, parse reads one type byte at a time and offers it to a fixed list of codecs;
 * the decoded value either becomes the current channel or goes to the listener as a frame. Decoded
 * bytes are discarded from the buffer as it goes, and a value cut off at the end of the input
 * stays buffered for the next call. The codec instances are static and shared by all parsers; each
 * parser has its own codec array, frame object and channel.
 */
package lorviDex.parsing;

import lorviDex.codec2.DecodeException;
import lorviDex.codec2.HashedValue;
import lorviDex.codec2.TypeCodec;

public final class CommandParser extends FrameParser
{
    public static final TypeCodec.FloatCodec floatCodec;
    public static final TypeCodec.IntCodec intCodec;
    public static final TypeCodec.ShortCodec shortCodec;
    public static final TypeCodec.UnsignedByteCodec unsignedByteCodec;
    public static final TypeCodec.RangedStringCodec rangedStringCodec;
    public static final TypeCodec.PrefixedStringCodec prefixedStringCodec;
    public static final TypeCodec.EmptyStringCodec emptyStringCodec;
    public static final TypeCodec.SmallIntCodec smallIntCodec;
    public static final TypeCodec.EmptyByteCodec emptyByteCodec;
    public static final TypeCodec.BytesCodec bytesCodec;
    private final TypeCodec[] codecs;
    /**
     * This one instance is refilled and passed to onFrame for every value, so a listener that
     * keeps a frame must copy its fields before the next one arrives.
     */
    private final HashedValue frame;
    /**
     * Persists across frames and across parse calls. After a SmallIntCodec.TAG value of 5, every
     * later frame carries hash 5 until another tag arrives.
     */
    private int channel;
    
    @Override
    public final void parse(final byte[] data, final int length) {
        super.parse(data, length);
        // The loop ends when this reaches zero. It is recomputed from the buffer only after a
        // successful decode.
        int remaining = this.buffer.remaining();
        while (remaining > 0) {
            boolean decoded = false;
            final int start = this.buffer.getReadPos();
            final byte typeByte = this.buffer.readByte();
            --remaining;
            try {
                int i = 0;
                // the first codec that accepts the type byte decodes the value
                while (i < this.codecs.length) {
                    // -34 marks the end of the stream: onEnd is called before any codec is tried,
                    // and the byte counts as decoded. The listener must be non-null here.
                    if (typeByte == -34) {
                        this.listener.onEnd();
                    }
                    else {
                        final Object value = this.codecs[i].decode(typeByte, this.buffer);
                        // null means this codec does not handle the type byte, so the next codec
                        // in the array is tried.
                        if (value == null) {
                            ++i;
                            continue;
                        }
                        if (typeByte == TypeCodec.SmallIntCodec.TAG) {
                            this.channel = (int)value;
                        }
                        else {
                            this.frame.hash = this.channel;
                            // Frames whose type byte is -33 always carry hash 0, whatever the
                            // current channel is.
                            if (typeByte == -33) {
                                this.frame.hash = 0;
                            }
                            this.frame.type = typeByte;
                            this.frame.value = value;
                            this.listener.onFrame(this.frame);
                        }
                    }
                    decoded = true;
                    break;
                }
                // If no codec accepts the byte, it stays read and remaining drops by one, but
                // nothing is discarded.
                if (decoded) {
                    remaining = this.buffer.remaining();
                    final int consumed;
                    // Everything from the type byte up to the new read position is passed to
                    // discard.
                    if ((consumed = this.buffer.getReadPos() - start) > 0) {
                        this.buffer.discard(consumed);
                    }
                }
            }
            catch (DecodeException ex) {
                // incomplete value: rewind and wait for more data
                this.buffer.setReadPos(start);
                return;
            }
        }
        // All input has been read, so the buffer is emptied before the next chunk arrives.
        this.buffer.setReadPos(0);
        this.buffer.resetWrite();
    }
    
    public CommandParser(final FrameListener frameListener) {
        super(frameListener);
        this.codecs = new TypeCodec[] { CommandParser.smallIntCodec, CommandParser.floatCodec, CommandParser.shortCodec, CommandParser.unsignedByteCodec, CommandParser.intCodec, CommandParser.rangedStringCodec, CommandParser.prefixedStringCodec, CommandParser.emptyStringCodec, CommandParser.bytesCodec, CommandParser.emptyByteCodec };
        this.frame = new HashedValue();
    }
    
    static {
        floatCodec = new TypeCodec.FloatCodec();
        intCodec = new TypeCodec.IntCodec();
        shortCodec = new TypeCodec.ShortCodec();
        unsignedByteCodec = new TypeCodec.UnsignedByteCodec();
        rangedStringCodec = new TypeCodec.RangedStringCodec();
        prefixedStringCodec = new TypeCodec.PrefixedStringCodec();
        emptyStringCodec = new TypeCodec.EmptyStringCodec();
        smallIntCodec = new TypeCodec.SmallIntCodec();
        emptyByteCodec = new TypeCodec.EmptyByteCodec();
        bytesCodec = new TypeCodec.BytesCodec();
    }
}
