/*
 * Payload that captures every byte left in the reader as a raw array and writes nothing back,
 * reporting code 0x202.
 */
package lorviDex.fn;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;
import lorviDex.payload.Payload;

final public
class RawDataPacket extends Payload {
    public byte[] data;

    @Override
    public
    void readBody(MessageHeader header, PacketBuffer reader) {
        data = reader.readRemaining();
    }

    @Override
    public
    int getBodyLength() {
        // Reports 0 however many bytes readBody captured into data.
        return 0;
    }

    @Override
    public
    void writeBody(PacketBuffer writer) {

    }

    @Override
    public
    byte getType() {
        return 0;
    }

    @Override
    public
    int getCode() {
        return 0x202;
    }
}
