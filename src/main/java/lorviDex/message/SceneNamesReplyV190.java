/*
 * Reads and writes scene labels in a 40-byte record layout. It keeps SceneNamesReplyV180's list,
 * type 15 and 32-byte name slot, but adds a 2-byte lead, a 16-bit index and 5 reserved bytes per
 * record.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.preset2.PresetLabel;
import lorviDex.proto180.SceneNamesReplyV180;
import lorviDex.util.StringUtils;

public final class SceneNamesReplyV190 extends SceneNamesReplyV180 {
    public byte headerByte;
    public byte headerValue;

    @Override
    public final void readFrom(PacketBuffer buffer) {
        // These two bytes are read here in place of super.readFrom; toBuffer writes the constant 1
        // in their position instead of these fields.
        headerByte = buffer.readByte();
        headerValue = buffer.readByte();
        PresetLabel label;
        // Each record is 2 + 1 + 5 + 32 = 40 bytes, so a payload of 82 gives 80 / 40 = 2 scenes.
        int count = ((header.payloadLength - 2) / 40);
        for (int i = 0; i < count; i++) {
            label = new PresetLabel();
            label.index = buffer.readShort();
            label.enabled = buffer.readBool();

            // 5 unused bytes before the name
            buffer.skip(5);
            label.text = StringUtils.fromNullTerminated(buffer.readBytes(14));
            scenes.add(label);
            // Only 14 of the 32 name bytes were read, and skipping 18 lands on the next record.
            buffer.skip(18);
        }
    }

    @Override
    public final PacketBuffer toBuffer() {
        PacketBuffer out = toBufferWithHeader();
        out.writeShort(1);
        for (PresetLabel label : scenes) {
            out.writeShort(label.index);
            out.writeByte((byte) (label.enabled ? 1 : 0));
            // 5 unused bytes before the name
            out.writeZeros(5);
            out.writePadded(label.text.getBytes(), 32);
        }
        return out;
    }

    @Override
    public final int payloadLength() {
        return 2 + (40 * scenes.size());
    }

    @Override
    public final byte getCode() {
        return 11 << 1;
    }

    @Override
    public final String toString() {
        return "Scene names reply (v190)";
    }
}
