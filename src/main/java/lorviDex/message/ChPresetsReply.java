/*
 * Decodes and encodes a list of channel presets stored as fixed 20-byte records after a 2-byte
 * lead field. readFrom uses header.payloadLength, which must already be set, to size its loop.
 * toBuffer writes the lead value 1 and then one record per entry in presets. payloadLength reports
 * the matching size, so the two stay in step.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;
import lorviDex.preset2.Preset;
import lorviDex.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Channel presets reply.
 */
@SuppressWarnings({"NullableProblems"})
public final class ChPresetsReply extends SysMessage {

    // Filled by readFrom, which appends without clearing, so reading twice into one instance keeps
    // both lists.
    public final List<Preset> presets = new ArrayList<>();

    public ChPresetsReply() {
        super();
    }

    @Override
    public final void readFrom(PacketBuffer buffer) {
        Preset preset;
        // int01 Packet id
        buffer.skip(2);
        int size = header.payloadLength - 2;
        // Each record is 2 id bytes, 1 type byte and 17 name bytes. A payload of 62 gives (62 - 2)
        // / 20 = 3 presets, and any remainder under 20 bytes is left unread.
        int count = size / 20;
        for (int i = 0; i < count; i++) {
            preset = new Preset();
            preset.id = buffer.readShort();
            // The mask keeps the type in 0..255 instead of a sign-extended negative.
            preset.type = (int) buffer.readByte() & 0xff;
            preset.name = StringUtils.fromNullTerminated(buffer.readBytes(17));
            presets.add(preset);
        }
    }

    @Override
    public final PacketBuffer toBuffer() {
        PacketBuffer out = super.toBuffer();
        // Header
        out.writeShort(1);
        int padding;
        for (Preset preset : presets) {
            out.writeShort(preset.id);
            out.writeByte((byte) preset.type);
            byte[] bytes = preset.name.getBytes();
            if (bytes.length > 17) {
                bytes = Arrays.copyOf(bytes, 17);
            }
            // Pads the name to 17 bytes; a name longer than 17 bytes is cut to 17 bytes.
            padding = (17 - bytes.length);
            out.writeAll(bytes);
            out.writeZeros(padding);

        }
        return out;
    }

    @Override
    public final int payloadLength() {
        return 2 + (20 * presets.size());
    }

    @Override
    public final String toString() {
        return "Ch Presets (" + presets.size() + ")";
    }

    @Override
    public final int getType() {
        return 10 << 2;
    }

    @Override
    public final byte getCode() {
        return 0x1B;
    }

}
