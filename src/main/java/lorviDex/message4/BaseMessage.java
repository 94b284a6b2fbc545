/*
 * Base for framed messages: encode builds a header from the subclass's type and payload length,
 * and subclasses append their payload after calling it. decode does nothing by default, so
 * header-only messages need no override.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;

public abstract class BaseMessage implements Encodable {

    public MessageHeader header;

    // builds the basic header from the type and length
    protected PacketBuffer buildHeader() {
        // A new header is created on every call, replacing any header the decoder had set.
        header = new MessageHeader();
        header.length = getLength();
        header.type = getType();
        return header.toBuffer();
    }

    public abstract byte getType();

    protected abstract int getLength();

    @Override
    public PacketBuffer encode() {
        return buildHeader();
    }

    // decodes any remaining data in the buffer into the message
    public void decode(final PacketBuffer buffer) {
    }
}
