package lorviDex.parsing;

import lorviDex.codec2.DecodeException;
import lorviDex.codec2.HashedValue;
import lorviDex.codec2.TypeCodec;

public final class CommandParser extends FrameParser
{
    public static final TypeCodec.FloatCodec boolCodec;
    public static final TypeCodec.IntCodec stringCodec;
    public static final TypeCodec.ShortCodec bytesCodec;
    public static final TypeCodec.UnsignedByteCodec longCodec;
    public static final TypeCodec.RangedStringCodec shortCodec;
    public static final TypeCodec.PrefixedStringCodec charCodec;
    public static final TypeCodec.EmptyStringCodec flagCodec;
    public static final TypeCodec.SmallIntCodec nullCodec;
    public static final TypeCodec.EmptyByteCodec byteCodec;
    public static final TypeCodec.BytesCodec listCodec;
    private final TypeCodec[] codecs;
    private final HashedValue frame;
    private int channel;
    
    @Override
    public final void parse(final byte[] array, final int val) {
        super.parse(array, val);
        // Decodes whole values from the unescaped buffer; a partial value stays buffered for the
        // next call.
        int remaining = this.buffer.remaining();
        while (remaining > 0) {
            boolean b = false;
            final int n = this.buffer.getReadPos();
            final byte byte1 = this.buffer.readByte();
            --remaining;
            try {
                int i = 0;
                // the first codec that accepts the type byte decodes the value
                while (i < this.codecs.length) {
                    if (byte1 == -34) {
                        // The end marker is reported for each codec tried and is then consumed
                        // like a decoded value.
                        this.listener.onEnd();
                    }
                    else {
                        // A null result means this codec does not take the type byte; a
                        // DecodeException means data is incomplete.
                        final Object value = this.codecs[i].decode(byte1, this.buffer);
                        if (value == null) {
                            ++i;
                            continue;
                        }
                        if (byte1 == TypeCodec.SmallIntCodec.TAG) {
                            // The small-int tag sets the channel used for following frames instead
                            // of producing a frame.
                            this.channel = (int)value;
                        }
                        else {
                            this.frame.hash = this.channel;
                            if (byte1 == -33) {
                                // Frames with the escape byte as their type always get hash 0,
                                // whatever the channel.
                                this.frame.hash = 0;
                            }
                            this.frame.type = byte1;
                            this.frame.value = value;
                            this.listener.onFrame(this.frame);
                        }
                    }
                    b = true;
                    break;
                }
                if (b) {
                    remaining = this.buffer.remaining();
                    final int n2;
                    if ((n2 = this.buffer.getReadPos() - n) > 0) {
                        // Consumed bytes are dropped so the next value starts at the buffer front.
                        this.buffer.discard(n2);
                    }
                }
            }
            catch (DecodeException ex) {
                // incomplete value: rewind and wait for more data
                this.buffer.setReadPos(n);
                return;
            }
        }
        this.buffer.setReadPos(0);
        // Rewinds read and write so the buffer is reused without growing.
        this.buffer.resetWrite();
    }
    
    public CommandParser(final FrameListener frameListener) {
        super(frameListener);
        // Order matters: the first codec that accepts a type byte wins, so the small-int codec is
        // tried first.
        this.codecs = new TypeCodec[] { CommandParser.nullCodec, CommandParser.boolCodec, CommandParser.bytesCodec, CommandParser.longCodec, CommandParser.stringCodec, CommandParser.shortCodec, CommandParser.charCodec, CommandParser.flagCodec, CommandParser.listCodec, CommandParser.byteCodec };
        this.frame = new HashedValue();
    }
    
    static {
        boolCodec = new TypeCodec.FloatCodec();
        stringCodec = new TypeCodec.IntCodec();
        bytesCodec = new TypeCodec.ShortCodec();
        longCodec = new TypeCodec.UnsignedByteCodec();
        shortCodec = new TypeCodec.RangedStringCodec();
        charCodec = new TypeCodec.PrefixedStringCodec();
        flagCodec = new TypeCodec.EmptyStringCodec();
        nullCodec = new TypeCodec.SmallIntCodec();
        byteCodec = new TypeCodec.EmptyByteCodec();
        listCodec = new TypeCodec.BytesCodec();
    }
}
