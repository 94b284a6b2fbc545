/*
 * Generic message tied to a header type: serialization starts from the header's buffer, and
 * parsing does nothing unless a subclass overrides it.
 */
package lorviDex.message3;

import lorviDex.buffer2.PacketBuffer;

public abstract class Message<T extends NetHeader> {

    public T header;

	public abstract void accept(MessageVisitor visitor);

    public void readFrom(PacketBuffer src) {

    }

    public PacketBuffer toBuffer() {
        return header.toBuffer();
    }
}
