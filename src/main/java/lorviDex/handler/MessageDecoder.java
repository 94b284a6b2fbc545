/*
 * Splits an incoming byte stream into frames and hands each one to the listener, using a small
 * state machine built on the inherited bytesNeeded counter and buffer. State 0 waits for one
 * marker byte: 0xf7 asks for a fixed 7-byte DSP body (state 1), and 0x7f asks for a 5-byte type
 * and length header (state 3), which then asks for the payload (state 2). After each complete
 * frame, reset returns to state 0 with one byte needed. The DSP message and header objects are
 * reused for every frame, so listeners receive the same instances refilled each time.
 */
package lorviDex.handler;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.BaseMessage;
import lorviDex.message4.DspMessage;
import lorviDex.message4.MessageHeader;
import lorviDex.stream.StreamDecoder;
import lorviDex.util.ByteStream;

public final class MessageDecoder extends StreamDecoder {

    private static final byte DSP_HEADER = (byte) 0xf7;
    private static final byte MSG_HEADER = (byte) 0x7f;
    /**
     * Must be assigned before a complete frame arrives; the constructor leaves it null.
     */
    public MessageListener listener;
    private int state;
    private final DspMessage dspMessage = new DspMessage();
    private final MessageHeader header = new MessageHeader();
    public MessageFactory factory;

    public MessageDecoder(final MessageFactory factory) {
        this.factory = factory;
        // Start by waiting for a single marker byte.
        bytesNeeded = 1;
    }

    @Override
    public ByteStream createBuffer() {
        // Every use of buffer casts it to PacketBuffer, so this must keep returning one.
        return new PacketBuffer(120);
    }

    public void decode(final byte[] data, final int off, final int len) {
        int offset = off;
        while (true) {
            offset = consume(data, offset, len);
            // A nonzero count means the input ended in the middle of a field; state and buffered
            // bytes are kept so the next call resumes where this one stopped.
            if (bytesNeeded != 0) return;

            if (state == 0) {
                final byte flag = ((PacketBuffer) buffer).readByte();
                if (flag == DSP_HEADER) {
                    bytesNeeded = 7;
                    state = 1;
                } else if (flag == MSG_HEADER) {
                    bytesNeeded = 5;
                    state = 3;
                } else {
                    // Any other marker byte is dropped, so after stray data the decoder
                    // resynchronises by scanning one byte at a time.
                    reset();
                    continue;
                }
            } else {
                if (state == 1) {
                    dspMessage.src = ((PacketBuffer) buffer).readByte();
                    // The object id is read big-endian and unsigned: bytes 0x01 0x02 give 258.
                    dspMessage.objId = ((((PacketBuffer) buffer).readByte() & 0xff) << 8) | (((PacketBuffer) buffer).readByte() & 0xff);
                    dspMessage.arg1 = ((PacketBuffer) buffer).readByte();
                    dspMessage.arg2 = ((PacketBuffer) buffer).readByte();
                    dspMessage.value = ((PacketBuffer) buffer).readShort();
                    listener.onDspMessage(dspMessage);
                    reset();

                } else if (state == 3) {
                    header.type = ((PacketBuffer) buffer).readByte();
                    header.length = (int) (((PacketBuffer) buffer).readInt());
                    if (header.length < 0) { // not a valid payload length, drop the header
                        reset();
                        continue;
                    }
                    bytesNeeded = header.length;
                    if (bytesNeeded == 0) { // no payload
                        // The factory must return a non-null message for every type, since its
                        // header is assigned directly.
                        final BaseMessage msg = factory.createMessage(header.type);
                        msg.header = header;
                        listener.onMessage(msg);
                        reset();
                    } else { // payload follows, make room for it
                        ((PacketBuffer) buffer).resetWrite();
                        ((PacketBuffer) buffer).setReadPos(0);
                        // Extra room the payload needs beyond the free space; for example,
                        // capacity 120 at write position 0 with length 200 gives 80 to grow.
                        int ensure = bytesNeeded - (((PacketBuffer) buffer).capacity() - ((PacketBuffer) buffer)
                            .getWritePos());
                        if (ensure > 0) {
                            ((PacketBuffer) buffer).grow(ensure);
                        }
                        // With the write and read positions reset to 0, the payload sits at the
                        // start of the buffer, so body parsers measure getReadPos from the
                        // payload's first byte.
                        state = 2;
                    }
                } else if (state == 2) {
                    final BaseMessage message = factory.createMessage(header.type);
                    message.header = header;
                    message.decode((PacketBuffer) buffer);
                    listener.onMessage(message);
                    reset();
                } else {
                    return;
                }
            }
        }
    }

    private void reset() {
        bytesNeeded = 1;
        state = 0;
        ((PacketBuffer) buffer).discard(((PacketBuffer) buffer).getWritePos());
    }
}
