/*
 * Body of type 4 listing library items after a 4-byte lead-in. Each item is 20 bytes: a visible
 * byte, type, index, a 16-byte name and one pad byte. The declared body length is fixed at 0x5A4
 * whatever the item count.
 */
package lorviDex.payload;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message4.MessageHeader;
import lorviDex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LibraryList extends Payload {

    public final List<LibraryItem> items = new ArrayList<LibraryItem>();

    @Override
    public final void writeBody(final PacketBuffer buffer) {
        buffer.writeWithSkip(new byte[4], 4);
        for (final LibraryItem item : items) {
            // Items are written with 0x07, which readBody treats as visible; the name then fills
            // the remaining 17 bytes of the item.
            buffer.writeByte((byte) 0x07);
            buffer.writeByte(item.type);
            buffer.writeByte(item.index);
            buffer.writeWithSkip(item.name.getBytes(), 17);
        }
    }

    @Override
    public void readBody(final MessageHeader header, final PacketBuffer buffer) {
        buffer.skipRead(4);
        // The read position counts from the payload start, including the three sub-message bytes,
        // so the first item begins at 7. With length 47, one item is read and the loop stops at 27
        // + 20.
        while (buffer.getReadPos() + 20 < header.length) {
            final byte visible = buffer.readByte();
            final byte type = buffer.readByte();
            final byte index = buffer.readByte();
            final String name = StringUtils.trimAtNull(new String(buffer.readBytes(16)));
            buffer.skipRead(1);
            items.add(new LibraryItem(visible != 0x0, type, index, name));
        }
    }

    @Override
    public final byte getType() {
        return 0x04;
    }

    @Override
    public int getCode() {
        return 0x0425;
    }

    @Override
    public final int getBodyLength() {
        return 0x5A4;
    }

    @Override
    public String toString() {
        return "Lib items: " + items.size();
    }

    public static final class LibraryItem {
        public boolean enabled;
        public byte type;
        public byte index;
        public String name;

        public LibraryItem(final boolean enabled, final byte type, final byte index, final String name) {
            this.enabled = enabled;
            this.type = type;
            this.index = index;
            this.name = name;
        }
    }
}
