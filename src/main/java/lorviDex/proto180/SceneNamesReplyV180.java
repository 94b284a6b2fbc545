/*
 * Holds a list of scene labels and converts it to and from 34-byte records after the base header:
 * a 1-byte index, an enabled flag and a 32-byte name slot. SceneNamesReplyV190 extends it with a
 * wider record and keeps the list and type 15.
 */
package lorviDex.proto180;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;
import lorviDex.preset2.PresetLabel;
import lorviDex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneNamesReplyV180 extends SysMessage {
    public List<PresetLabel> scenes = new ArrayList<>();

    @Override
    public void readFrom(PacketBuffer buffer) {
        PresetLabel label;
        super.readFrom(buffer);
        // There is no lead field here, so a payload of 68 gives 68 / 34 = 2 scenes.
        int count = (header.payloadLength / 34);
        for (int i = 0; i < count; i++) {
            label = new PresetLabel();
            label.index = buffer.readByte();
            label.enabled = buffer.readBool();
            label.text = StringUtils.fromNullTerminated(buffer.readBytes(14));
            scenes.add(label);
            // Only 14 of the 32 name bytes are kept, and skipping the other 18 brings the read to
            // the next record.
            buffer.skip(18);
        }
    }

    @Override
    public PacketBuffer toBuffer() {
        PacketBuffer out = super.toBuffer();
        for (PresetLabel label : scenes) {
            out.writeByte((byte) label.index);
            out.writeByte((byte) (label.enabled ? 1 : 0));
            out.writePadded(label.text.getBytes(), 32);
        }
        return out;
    }

    @Override
    public int payloadLength() {
        return 34 * scenes.size();
    }

    @Override
    public final int getType() {
        return 15;
    }

    @Override
    public byte getCode() {
        return (byte) (6 << 1);
    }

    @Override
    public String toString() {
        return "Scene names reply (v180)";
    }
}
