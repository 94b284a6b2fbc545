/*
 * Carries one channel's type, id and short name: after the base fields come a type byte, an id
 * byte and a name of up to 6 bytes, read as a null-terminated string.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;
import lorviDex.util.StringUtils;

/**
 * Reply carrying the name of a channel of a given type.
 */
public final class ChannelNameReply extends SysMessage {
    public int channelId;
    public byte channelType;
    public String channelName;

    @Override
    public final void readFrom(PacketBuffer buffer) {
        super.readFrom(buffer);
        channelType = buffer.readByte();
        // The byte is sign-extended into the int, so id bytes 0x80..0xFF read as negatives; the
        // cast in toBuffer writes the same byte back.
        channelId = buffer.readByte();
        channelName = StringUtils.fromNullTerminated(buffer.readBytes(6));
    }

    @Override
    public final PacketBuffer toBuffer() {
        PacketBuffer out = super.toBuffer();
        out.writeByte(channelType);
        out.writeByte((byte) channelId);
        byte[] bytes = channelName.getBytes();
        // Only the first min(6, length) bytes go out, counted in the platform default charset, so
        // longer names are cut at 6 bytes.
        out.writePrefix(bytes, Math.min(6, bytes.length));
        return out;
    }

    @Override
    public final String toString() {
        return "Channel name for type/id: " + channelType + "/" + channelId + ", value: " + channelName;
    }

    @Override
    public final int getType() {
        return 5;
    }

    @Override
    public final byte getCode() {
        // CHANNEL_NAME
        return (byte) (4 << 1);
    }

    @Override
    public final int payloadLength() {
        return 11;
    }
}
