/*
 * Type 8 message that wraps a Payload behind a three-byte prefix: a body type byte and a
 * big-endian two-byte code. Encoding copies the type and code from the body and lets the body
 * write itself. Decoding reads the prefix, picks a body class from the type and code pair, and has
 * it parse the rest. Unknown pairs leave body unset and the payload unread, and two pairs are
 * accepted with no body at all.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.fn.RawDataPacket;
import lorviDex.message4.BaseMessage;

public final class SubMessage extends BaseMessage {

    public byte type;
    public int code;
    public Payload body;

    @Override
    public PacketBuffer encode() {
        // Set before super.encode, because the header's length comes from getLength, which asks
        // the body; body must be non-null here.
        type = body.getType();
        code = body.getCode();

        final PacketBuffer buffer = super.encode();
        buffer.writeByte(type);
        buffer.writeByte((byte) (code >> 8));
        buffer.writeByte((byte) code);
        body.writeBody(buffer);
        return buffer;
    }

    @Override
    public void decode(final PacketBuffer buffer) {
        type = buffer.readByte();
        // unsigned short
        code = ((buffer.readByte() & 0xff) << 8) | (buffer.readByte() & 0xff);

        if ((type == 0x19 && code == 0x1a1d) || (type == 0x27 && code == 0x2709)) {
            // nothing to decode
        } else {
            switch (type) {
                case 0x18 -> {
                    switch (code) {
                        case 0x0007 -> body = new NameMessage();
                        case 0x1809 -> body = new NameMessage();
                        case 0x180a -> body = new ProfileMessage();
                        // An unmatched code returns early, so body stays null on a fresh message
                        // and the rest of the payload is left unread.
                        default -> {
                            return;
                        }
                    }
                }
                case 0x10 -> {
                    switch (code) {
                        case 0x100a -> body = new ChannelEntry();
                        case 0x020f -> body = new ChannelInsertMessage();
                        default -> {
                            return;
                        }
                    }
                }
                case 0x04 -> {
                    switch (code) {
                        case 0x0004 -> body = new LibraryItemBlock();
                        case 0x0425 -> body = new LibraryList();
                        case 0x0423 -> body = new LibraryList();
                        case 0x0427 -> body = new LibraryList();
                        case 0x041c -> body = new ChannelInfo();
                        case 0x0416 -> body = new ChannelInfo();
                        default -> {
                            return;
                        }
                    }
                }
                case 0x02 -> {
                    switch (code) {
                        case 0x0218 -> body = new SceneItemReplyMessage();
                        case 0x021c -> body = new SceneIndices();
                        case 0x0210 -> body = new ChannelNameMessage();
                        default -> {
                            return;
                        }
                    }
                }
                case 0x00 -> {
                    switch (code) {
                        case 0x0202 -> body = new RawDataPacket();
                        case 0x0203 -> body = new RawBlock();
                        default -> {
                            return;
                        }
                    }
                }
                default -> {
                    return;
                }

            }
            // The body receives this message's header, whose length counts the three prefix bytes;
            // body parsers subtract them where needed.
            body.readBody(header, buffer);
        }
    }

    @Override
    public byte getType() {
        return 0x08;
    }

    @Override
    public int getLength() {
        // Adds three bytes for the type and code prefix.
        return body.getBodyLength() + 3;
    }

    @Override
    public String toString() {
        // body stays null when no body class matched, so only the code is shown.
        if (body == null) return "Sub08 - " + code;

        return "Sub08 " + body.toString();
    }
}
