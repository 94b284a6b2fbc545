/*
 * Sized body with code 0x180a that carries a profile id after the four-byte prefix; writing
 * appends the id as four bytes followed by a 1.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;

public final class ProfileMessage extends SizedMessage {
    public int profileId;

    @Override
    public void writeBody(final PacketBuffer buffer) {
        super.writeBody(buffer);
        buffer.writeInt(profileId);
        buffer.writeByte((byte) 1);
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        super.readBody(header, buffer);
        // Keeps only the low 24 bits; for example, 0x12345678 gives 0x345678.
        profileId = (int) (buffer.readInt() & 0x00ffffffL);
    }

    @Override
    public int getBodyLength() {
        return super.getBodyLength() + 8;
    }

    @Override
    public int getCode() {
        return 0x180a;
    }
}
