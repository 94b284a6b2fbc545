/*
 * Packet with header port 269 carrying a counted list of Parameters.Param entries, each written by
 * its own encode after a 2-byte count.
 */
package lorviDex.messages;

import lorviDex.messages.Parameters.Param;
import java.util.ArrayList;
import java.util.List;
import lorviDex.wire.PacketBuffer;

/** List of Parameters. */
public final class ParamList extends Packet {


    public List<Param> items= new ArrayList<>();

    @Override
    public PacketBuffer encode() {
        header.port = 269;
        final PacketBuffer buffer = super.encode();
        buffer.putShort(items.size());
        for(Param n : items) {
            n.encode(buffer);
        }
        return buffer;
    }

    @Override
    public void decode(PacketBuffer buffer) {
        super.decode(buffer);
        final int size = buffer.getUnsignedShort();
        // The header's EXTRA option decides, for every entry, whether a type byte and a value
        // follow its id.
        final boolean extra = header.hasExtra();
        for(int i=0; i<size; i++) {
            final Param b = new Param();
            b.decode(buffer, extra);
            items.add(b);
        }
    }

    @Override
    public int size() {
        int len = 2;
        for(Param n : items) {
            // An entry is 2 bytes without a codec, otherwise 3 plus its value size.
            len += n.size();
        }
        return super.size() + len;
    }
}
