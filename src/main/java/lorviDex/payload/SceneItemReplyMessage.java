/*
 * Body with type 2 and code 0x0218 holding a list of scene item names, where null marks an empty
 * slot. Each slot is 18 bytes: four unused bytes, a flag that is 0 for empty and 7 otherwise, a
 * 12-byte name and one pad byte.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;

import java.util.ArrayList;
import java.util.List;

public final class SceneItemReplyMessage extends Payload {

    public final List<String> sceneItems = new ArrayList<String>();

    @Override
    public void writeBody(final PacketBuffer buffer) {
        for (final String item : sceneItems) {
            buffer.skipWrite(4);
            buffer.writeByte((byte) (item == null ? 0 : 7));
            if (item != null) {
                buffer.writeWithSkip(item.getBytes(), 13 - 1);
            } else {
                buffer.skipWrite(12);
            }
            buffer.skipWrite(1);
        }
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        sceneItems.clear();
        // Counts slot bytes only, not the three sub-message bytes. With length 40, slots start at
        // 0 and 18, and 36 + 18 ends the loop.
        int read = 0;
        // each item takes 18 bytes
        while (read + 18 < header.length) {
            // unused flags?
            buffer.skipRead(4);
            final boolean empty = buffer.readByte() == 0;
            // The name bytes are kept as decoded, including any padding.
            final String name = new String(buffer.readBytes(13 - 1));
            buffer.skipRead(1);
            if (empty) {
                sceneItems.add(null);
            } else {
                sceneItems.add(name);
            }
            read += 18;
        }
    }

    @Override
    public int getBodyLength() {
        return sceneItems.size() * 18 + 4;
    }

    @Override
    public String toString() {
        return "SceneItemReplyMessage: " + sceneItems.size() + " items";
    }

    @Override
    public byte getType() {
        return 0x02;
    }

    @Override
    public int getCode() {
        return 0x0218;
    }
}
