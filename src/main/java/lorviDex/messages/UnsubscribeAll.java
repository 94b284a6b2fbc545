/*
 * Request with header port 276 whose 7-byte body holds group, IPv4 address and type, written and
 * read in that order.
 */
package lorviDex.messages;

import lorviDex.wire.PacketBuffer;

/**
 * Removes the subscriptions for the specified group and address.
 */
public final class UnsubscribeAll extends Packet  {

    public int group;
    /** IPv4 address */
    public int address;
    public byte type = 1;

    @Override
    public PacketBuffer encode() {
        // Puts size(), 32 bytes without extra, in header.sentTime, and the header encode that
        // follows uses it as the buffer capacity.
        super.encode();

        header.port = 276;
        final PacketBuffer buffer = header.encode();
        buffer.putShort(group);
        buffer.putInt(address);
        buffer.writeByte(type);
        return buffer;
    }

    @Override
    public void decode(PacketBuffer data) {
        super.decode(data);
        group = data.getUnsignedShort();
        address = data.getInt();
        type = data.readByte();
    }
    @Override
    public int size() {
        return super.size() + (2+4+1);
    }

    @Override
    public String toString() {
        return header.toString()+"| Unsubscribe all "+group+"-"+Destination.formatAddress(address);
    }
}
