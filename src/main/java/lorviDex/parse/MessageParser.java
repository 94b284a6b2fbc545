package lorviDex.parse;

import lorviDex.codec.ByteCodec;
import lorviDex.message2.Message;
import lorviDex.message2.RawMessage;

/**
 * Cuts a byte stream into Message and RawMessage frames and hands each to the handler. Bytes that start no
 * frame are skipped.
 */
public final class MessageParser {
    public MessageListener handler;

    private byte[] frame = new byte[Message.HEADER_SIZE];
    private int filled;
    private int needed;
    private boolean header;

    public void feed(byte[] data, int offset, int count) {
        int end = offset + count;
        for (int i = offset; i < end; i++) {
            byte b = data[i];
            if (needed == 0) {
                if (b == Message.MARKER) {
                    start(Message.HEADER_SIZE);
                } else if (b == RawMessage.MARKER) {
                    start(3);
                } else {
                    continue;
                }
            }
            frame[filled++] = b;
            if (filled < needed) {
                continue;
            }
            if (header) {
                int length = ByteCodec.getShort(frame, needed - 2);
                header = false;
                if (length > 0) {
                    grow(needed + length);
                    needed += length;
                    continue;
                }
            }
            deliver();
            needed = 0;
        }
    }

    private void start(int headerSize) {
        filled = 0;
        needed = headerSize;
        header = true;
    }

    private void grow(int size) {
        if (frame.length < size) {
            byte[] bigger = new byte[size];
            System.arraycopy(frame, 0, bigger, 0, filled);
            frame = bigger;
        }
    }

    private void deliver() {
        if (handler == null) {
            return;
        }
        if (frame[0] == Message.MARKER) {
            Message message = new Message();
            message.src = ByteCodec.getShort(frame, 1);
            message.dest = ByteCodec.getShort(frame, 3);
            message.method = ByteCodec.getShort(frame, 5);
            message.body = new byte[filled - Message.HEADER_SIZE];
            System.arraycopy(frame, Message.HEADER_SIZE, message.body, 0, message.body.length);
            handler.onMessage(message);
        } else {
            RawMessage message = new RawMessage();
            message.position = filled - 3;
            message.payload = new byte[message.position];
            System.arraycopy(frame, 3, message.payload, 0, message.position);
            handler.onRawMessage(message);
        }
    }
}
