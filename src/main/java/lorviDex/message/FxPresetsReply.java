/*
 * Decodes and encodes FX presets as 22-byte records after a 2-byte lead field: 2 id bytes, 1 type
 * byte, 17 name bytes and 2 zero bytes. readFrom sizes its loop from header.payloadLength, which
 * must already be set. toBuffer writes the lead value 1 and one record per preset, matching 2 + 22
 * per preset in payloadLength.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;
import lorviDex.preset2.BasicPreset;
import lorviDex.preset2.Preset;
import lorviDex.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * FX presets reply.
 */
@SuppressWarnings({"NullableProblems"})
public final class FxPresetsReply extends SysMessage {

    public final List<BasicPreset> presets = new ArrayList<>();

    public FxPresetsReply() {
        super();
    }

    @Override
    public final void readFrom(PacketBuffer buffer) {
        BasicPreset preset;
        // int01 Packet id
        buffer.skip(2);
        int size = header.payloadLength - 2;
        // A payload of 46 gives (46 - 2) / 22 = 2 presets; a trailing remainder under 22 bytes is
        // not read.
        int count = size / 22;
        for (int i = 0; i < count; i++) {
            preset = new BasicPreset();
            preset.id = buffer.readShort();

            preset.type = (int) buffer.readByte() & 0xff;
            preset.name = StringUtils.fromNullTerminated(buffer.readBytes(17));
            // Empty 2
            buffer.skip(2);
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
            // Empty 2
            padding = (17 - bytes.length) + 2;
            // The zero fill covers the unused part of the name and the 2 trailing bytes, so a
            // 5-byte name gets 12 + 2 = 14 zeros and every record stays 22 bytes.
            out.writeAll(bytes);
            out.writeZeros(padding);

        }
        return out;
    }

    @Override
    public final int payloadLength() {
        return 2 + (22 * presets.size());
    }

    @Override
    public final String toString() {
        return "FX Presets (" + presets.size() + ")";
    }

    @Override
    public final int getType() {
        return 11;
    }

    @Override
    public final byte getCode() {
        return 13 << 1;
    }

}
