/*
 * Sized body with code 0x1809 that carries a 6-byte name after the four-byte SizedMessage prefix.
 * Writing takes at most the first six name bytes; reading cuts the six bytes at the first null.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;
import lorviDex.util.StringUtils;

public final class NameMessage extends SizedMessage {
    public String name;

    @Override
    public void writeBody(final PacketBuffer buffer) {
        super.writeBody(buffer);
        final byte[] bytes = name.getBytes();
        buffer.writePrefix(bytes, Math.min(6, bytes.length));
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        super.readBody(header, buffer);
        final byte[] bytes = buffer.readBytes(6);
        name = StringUtils.trimAtNull(new String(bytes));
    }

    @Override
    public int getBodyLength() {
        return super.getBodyLength() + 7;
    }

    @Override
    public int getCode() {
        return 0x1809;
    }
}
