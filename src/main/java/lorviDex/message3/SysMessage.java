/*
 * Base for system messages: subclasses report a code and payload length, and toBuffer copies them
 * into the SysHeader before the header allocates and writes the buffer.
 */
package lorviDex.message3;

import lorviDex.buffer2.PacketBuffer;

public abstract class SysMessage extends Message<SysHeader> {

    public PacketBuffer toBuffer() {
        return toBufferWithHeader();
    }

    public void readFrom(PacketBuffer src) {
        super.readFrom(src);
    }

    /**
     * Length and subtype must be set first, because SysHeader.getType uses payloadLength to size
     * the buffer. The header field must be non-null.
     */
    protected final PacketBuffer toBufferWithHeader() {
        header.payloadLength = payloadLength();
        header.subtype = getCode();
        return super.toBuffer();
    }

    @Override
    public final void accept(MessageVisitor visitor) {
        visitor.bind(this);
    }

    public abstract int getType();

    public abstract byte getCode();

    protected abstract int payloadLength();
}
