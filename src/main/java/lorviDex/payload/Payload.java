/*
 * Contract for sub-message bodies: the type and code select the body class when decoding, readBody
 * parses it from the shared buffer, and getBodyLength sizes the outgoing header.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;

public abstract class Payload {

    public abstract void writeBody(PacketBuffer buffer);

    /**
     * @return Returns the length of the written body in bytes
     */
    public abstract int getBodyLength();

    public abstract void readBody(MessageHeader header, PacketBuffer buffer);

    public abstract byte getType();

    public abstract int getCode();
}
