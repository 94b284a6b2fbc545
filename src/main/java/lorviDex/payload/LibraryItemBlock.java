/*
 * Library list variant for code 0x0004 that reads a kind byte and a flag byte, then keeps the rest
 * of the payload as raw data.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;

public final class LibraryItemBlock extends LibraryList {

    public byte kind;
    public byte flag;
    public byte[] data;

    @Override
    public int getCode() {
        return 0x0004;
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        kind = buffer.readByte();
        flag = buffer.readByte();

        // Subtracts the three sub-message prefix bytes and the two bytes read above.
        data = buffer.readBytes(header.length - 3 - 2);
    }
}
