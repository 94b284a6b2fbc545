/*
 * Frame parser over a byte stream. feed may get any split of the stream, since the state and the
 * bytes still needed carry across calls. A 127 marker starts a subtype-and-length header and then
 * a payload, which is handed to process. A -9 marker starts a fixed 8-byte body, which is handed
 * to skipBody. Any other byte is dropped. attach switches the protocol factory and takes the
 * header template and the DspSettings from it.
 */
package lorviDex.parser;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message.DspSettings;
import lorviDex.message3.MessageVisitor;
import lorviDex.message3.SysDataMessage;

/**
 * 协议解析器。
 *
 */
public abstract class PacketParser {

    protected PacketHandler handler;

    protected SysDataMessage header;
    protected DspSettings checksumSource;
    protected MessageVisitor source;
    protected final PacketBuffer buffer;
    private final int capacity;

    /**
     * Bytes still needed before the current state can act; 1 while searching for a marker.
     */
    private int bytesRemaining = 1;
    /**
     * The states are 0 (find a marker), 1 (header read), 2 (payload ready) and 3 (body ready).
     */
    private int state = 0;
    private int headerLength = 0;
    private int bodyLength = 0;

    public PacketParser(int bufferSize, MessageVisitor source) {
        this.source = source;
        capacity = bufferSize;
        buffer = new PacketBuffer(bufferSize);
        attach(source);
    }

    public void attach(MessageVisitor source) {
        this.source = source;
        checksumSource = source.getStream();
        source.setStream(checksumSource);
        bodyLength = 8;
        header = source.getMessageByType(-3);
        source.bind(header);
        // subtract 1 because we already consumed the 0x7F byte
        headerLength = header.header.payloadLength + 4 - 1;
    }

    public final void setHandler(PacketHandler h) {
        handler = h;
    }

    public final void feed(byte[] buf, int offset, int length) {
        // we fill the buffer until 0 bytes remaining and we need to handle that after each feed
        for (offset = readChunk(buf, offset, length); bytesRemaining == 0; offset = readChunk(buf, offset, length)) {
            if (state == 0) {
                // check for the magic numbers
                byte marker = buffer.readByte();
                if (marker == -9) {
                    state = 3;
                    bytesRemaining = bodyLength;
                    continue;
                }
                if (marker == 127) {
                    state = 1;
                    bytesRemaining = headerLength;
                    continue;
                }
                // no marker: reset and read the next byte
                buffer.unread(-1);
                buffer.advance(-1);
                bytesRemaining = 1;
                continue;
            }
            if (state == 1) {
                // load header
                header.header.subtype = buffer.readByte();
                header.header.payloadLength = buffer.readShort();
                int payloadLength = header.header.payloadLength;
                // With TypedParser's 150-byte capacity, a payload of 146 fits (146 + 4 = 150), but
                // 147 drops the frame.
                if (payloadLength < 0 || payloadLength + 4 > capacity) {
                    // the announced payload cannot fit: drop the frame and look for the next marker
                    state = 0;
                    bytesRemaining = 1;
                    continue;
                }
                if ((bytesRemaining = header.header.payloadLength) != 0) {
                    // a payload follows the header
                    state = 2;
                    int overflow = header.header.payloadLength - (buffer.limit() - buffer.position());
                    if (overflow > 0) {
                        buffer.skip(overflow);
                    }
                    continue;
                }
                // bytesRemaining == 0
                state = 2;
            }
            // state 2 entering from state 1 if payload length 0
            if (state == 2) {
                // When the payload is empty this runs in the same pass as the header, because
                // there are no bytes left to wait for.
                process();
                state = 0;
                bytesRemaining = 1;
                continue;
            }
            if (state == 3) {
                skipBody();
                state = 0;
                bytesRemaining = 1;
                continue;
            }
            return;
        }
    }

    private int readChunk(byte[] buf, int offset, int length) {
        int remaining = length - offset;
        // It copies no more than the current state still needs, so one feed can hold several
        // frames and one frame can span several feeds.
        int count = Math.min(remaining, bytesRemaining);
        // Returning -1 while bytesRemaining is still above zero ends the feed loop; the state
        // waits for the next feed.
        if (count <= 0) {
            // ran out of bytes to read
            return -1;
        }
        bytesRemaining -= count;
        try {
            buffer.append(buf, offset, count);
        }
        catch (ArrayIndexOutOfBoundsException e) {
        }
        return offset + count;
    }

    abstract protected void process();

    abstract protected void skipBody();
}
