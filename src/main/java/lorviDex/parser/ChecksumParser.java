/*
 * Parses frames in a 1024-byte buffer. Frames whose subtype matches either marker byte only call
 * handler.finish; the others hand the shared header to handler.accept. The marker bytes are taken
 * from the magic of the protocol's type-0 probe and reloaded on each attach. Body frames are
 * ignored.
 */
package lorviDex.parser;

import lorviDex.message.ProbeMessage;
import lorviDex.message3.MessageVisitor;

/**
 * 校验和解析器。
 *
 */
public final class ChecksumParser extends PacketParser {
    private byte markerA;
    private byte markerB;

    public ChecksumParser(MessageVisitor messageFactory) {
        super(1024, messageFactory);
        // The superclass constructor already ran the overridden attach, which loaded the markers;
        // this call repeats it.
        loadMarkers();
    }

    @Override
    public final void attach(MessageVisitor source) {
        super.attach(source);
        loadMarkers();
    }

    @Override
    protected final void process() {
        header.readFrom(buffer);
        buffer.setLimit(header.header.payloadLength + 4);
        // marker subtypes are only reported as activity
        if (header.header.subtype != markerA && header.header.subtype != markerB) {
            handler.accept(header);
            return;
        }
        handler.finish();
    }

    private void loadMarkers() {
        ProbeMessage probe = source.getMessageByType(0);
        byte[] marks = probe.getMagic();
        markerA = marks[0];
        // A single-byte magic leaves markerB at 0, as when first loaded.
        markerB = 0;
        if (marks.length > 1) {
            markerB = marks[1];
        }
    }

    @Override
    protected final void skipBody() {
        // nothing
    }
}
