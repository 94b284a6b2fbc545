/*
 * Packet with header port 282 holding a name and a list of entries, each a type byte and an
 * unsigned 16-bit value. Encode and decode use the same order: name, entry count, then the
 * entries.
 */
package lorviDex.messages;

import lorviDex.serial.StringSerializer;
import java.util.ArrayList;
import java.util.List;
import lorviDex.wire.PacketBuffer;

/**
 * A name followed by a list of typed entries.
 */
public final class NameList extends Packet {

    public String name = "";

    public final List<Entry> entries = new ArrayList<>();

    @Override
    public PacketBuffer encode() {
        header.port = 282;
        final PacketBuffer buffer = super.encode();
        StringSerializer.writeString(name, buffer);
        buffer.putShort(entries.size());
        for (Entry e : entries) {
            buffer.writeByte(e.type);
            buffer.putShort(e.value);
        }
        return buffer;
    }

    @Override
    public void decode(PacketBuffer buffer) {
        super.decode(buffer);

        name = StringSerializer.readString(buffer);
        // Clearing first stops a reused object from keeping the entries of an earlier decode.
        entries.clear();

        int mapSize = buffer.getUnsignedShort();
        for (int i = 0; i < mapSize; i++) {
            byte a = buffer.readByte();
            int b = buffer.getUnsignedShort();
            entries.add(new Entry(a,b));
        }
    }

    @Override
    public int size() {
        // Each entry takes 3 bytes after a 2-byte count, so two entries add 8 bytes to the header
        // and the encoded name.
        return super.size() + StringSerializer.encodedLength(name) + 2 + 3 * entries.size();
    }

    public static final class Entry {

        public byte type;
        public int  value;

        public Entry(byte type, int value) {
            this.type  = type;
            this.value = value;
        }
    }
}
