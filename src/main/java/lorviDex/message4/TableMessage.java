/*
 * Message of type 14 whose header declares 1440 payload bytes, which is 120 rows of six shorts.
 * decode skips 120 such rows without keeping any values.
 */
package lorviDex.message4;

import lorviDex.buffer2.PacketBuffer;

public final class TableMessage extends BaseMessage {

    @Override
    public byte getType() {
        return 14;
    }

    @Override
    protected int getLength() {
        return 120 * 6 * 2;
    }

    @Override
    public void decode(final PacketBuffer buffer) {
        // values are read and discarded
        for (int i = 0; i < 120; i++) {
            buffer.readShort();
            buffer.readShort();
            buffer.readShort();
            buffer.readShort();
            buffer.readShort();
            buffer.readShort();
        }
    }

    @Override
    public PacketBuffer encode() {
        final PacketBuffer buffer = super.encode();
        int target = 0;
        int objType = 0;
        final int tableId = 9;

        // Writes 116 rows. Row 0 has object type 0, and each later row i has i + 26 (row 1 gives
        // 27), each with target 0, channel 16, table 9, the row index and a trailing zero.
        for (int i = 0; i < 256 - 140; i++) {
            if (i > 0) objType = i + 26;

            final int channel = 16;

            buffer.writeShort(objType);
            buffer.writeShort(target);
            buffer.writeShort(channel);
            buffer.writeShort(tableId);
            buffer.writeShort(i);
            buffer.writeShort(0);
        }
        return buffer;
    }
}
