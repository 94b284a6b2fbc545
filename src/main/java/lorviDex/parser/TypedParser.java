/*
 * Turns framed payloads into typed messages from the current protocol factory, using a 150-byte
 * buffer.
 */
package lorviDex.parser;

import lorviDex.message3.MessageVisitor;
import lorviDex.message3.SysMessage;
import lorviDex.message3.SysSubMessage;

/**
 * 协议解析器。
 *
 */
public final class TypedParser extends PacketParser {

    public TypedParser(MessageVisitor source) {
        super(150, source);
    }

    @Override
    protected final void process() {
        SysMessage msg;
        // Subtype 4 picks its message by a kind byte peeked from the payload and read unsigned (0
        // to 255). Unknown kinds become a SysSubMessage.
        if (header.header.subtype == 4) {
            int fourth = buffer.readByte() & 0xff;
            // peek only: step back over the kind byte
            buffer.advance(-1);
            msg = source.getMessageByTypeAndKind(header.header.subtype, fourth);
            if (msg == null) {
                msg = new SysSubMessage();
            }
        }
        else {
            msg = source.getMessageByTypeAndKind(header.header.subtype, -1);
            if (msg == null) {
                // this message is unknown or not supported
                msg = header;
            }
        }
        // The message shares the header object parsed in state 1, so it sees this frame's subtype
        // and length.
        msg.header = header.header;
        msg.readFrom(buffer);
        buffer.setLimit(msg.header.payloadLength + 4);
        handler.accept(msg);
    }

    @Override
    protected final void skipBody() {
        checksumSource.readFrom(buffer);
        // The limit of 9 covers the -9 marker plus the 8 body bytes set in attach.
        buffer.setLimit(9);
        handler.accept(checksumSource);
    }
}
